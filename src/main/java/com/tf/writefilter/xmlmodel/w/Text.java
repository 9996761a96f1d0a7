/*
 * A piece of run text, written as a w:t element with xml:space="preserve" so that leading,
 * trailing and repeated spaces survive.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Text implements ModelNode {
	/**
	 * Starts as an empty string, so getText on a new Text returns "" rather than null.
	 */
	private String text = "";

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:t");
		writer.writeAttribute("xml:space", "preserve");
		// writeCharacters escapes markup characters such as < and & in the output.
		writer.writeCharacters(text);
		writer.writeEndElement();
	}
}
