package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A table cell: its properties, which always exist, and its blocks.
 */
public class TableCell implements Container, ModelNode {
	private Vector elements = new Vector();
	/**
	 * Created here and with no setter, so getProperties never returns null and write always writes
	 * the properties.
	 */
	private CellProperties properties = new CellProperties();

	public void addElement(BlockElement element) {
		elements.add(element);
	}

	/**
	 * Appends the content to the last block when it is a paragraph, else to a new paragraph.
	 */
	public void addContent(Content content) {
		// After a table or other non-paragraph block, content starts a new paragraph; after a
		// paragraph, even one added through addElement, it joins that one.
		if (elements.isEmpty() || !(elements.lastElement() instanceof Paragraph)) {
			addElement(new Paragraph());
		}
		((Paragraph) elements.lastElement()).addContent(content);
	}

	/**
	 * The number of blocks.
	 */
	public int getContentCount() {
		return elements.size();
	}

	public BlockElement getElement(int index) {
		return (BlockElement) elements.get(index);
	}

	public void setWidth(CellWidth width) {
		properties.setWidth(width);
	}

	public CellProperties getProperties() {
		return properties;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:tc");
		properties.write(writer);
		for (int i = 0; i < elements.size(); i++) {
			getElement(i).write(writer);
		}
		writer.writeEndElement();
	}
}
