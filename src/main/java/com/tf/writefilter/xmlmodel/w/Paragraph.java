/*
 * Holds a paragraph's inline contents in order, plus optional properties, and writes them as a w:p
 * element: the marks, then w:pPr when set, then each content.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Paragraph extends BlockElement {
	private Vector contents = new Vector();
	private ParagraphProperties properties = null;

	public void addContent(Content content) {
		contents.add(content);
	}

	public int getContentCount() {
		return contents.size();
	}

	/**
	 * An index outside 0 to getContentCount() - 1 throws ArrayIndexOutOfBoundsException.
	 */
	public Content getContent(int index) {
		return (Content) contents.get(index);
	}

	/**
	 * On an empty paragraph Vector.firstElement throws NoSuchElementException, so check
	 * getContentCount first; the same holds for getLastContent.
	 */
	public Content getFirstContent() {
		return (Content) contents.firstElement();
	}

	public Content getLastContent() {
		return (Content) contents.lastElement();
	}

	public void setProperties(ParagraphProperties properties) {
		this.properties = properties;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:p");
		// The marks are attributes, so they have to be written before w:pPr or any content closes
		// the start tag.
		writeMarks(writer);
		if (properties != null) {
			properties.write(writer);
		}
		for (int i = 0; i < contents.size(); i++) {
			getContent(i).write(writer);
		}
		writer.writeEndElement();
	}
}
