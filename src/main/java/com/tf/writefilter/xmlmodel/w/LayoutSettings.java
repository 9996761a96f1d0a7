/*
 * Holds a section's layout type as an integer, zero by default, and writes it as an empty w:type
 * element with the number in w:val.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The layout type of a section.
 */
public class LayoutSettings implements ModelNode {
	private int type = 0;

	public void setType(int type) {
		this.type = type;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeEmptyElement("w:type");
		writer.writeAttribute("w:val", String.valueOf(type));
	}
}
