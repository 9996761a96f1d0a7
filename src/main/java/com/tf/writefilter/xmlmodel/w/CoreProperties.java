/*
 * Holds the document title and writes it as a title child of a coreProperties element.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's core properties: its title.
 */
public class CoreProperties implements ModelNode {
	private String title = null;

	public void setTitle(String title) {
		this.title = title;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("coreProperties");
		// With no title set, the coreProperties element is still written, but empty;
		// writeCharacters escapes markup characters in the title.
		if (title != null) {
			writer.writeStartElement("title");
			writer.writeCharacters(title);
			writer.writeEndElement();
		}
		writer.writeEndElement();
	}
}
