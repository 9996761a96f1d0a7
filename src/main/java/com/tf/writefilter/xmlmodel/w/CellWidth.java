/*
 * Holds a width value and its unit type, both zero by default, and writes them as the w:w and
 * w:type attributes of an empty element. As a ModelNode it writes w:tcW, while owners such as
 * CellMargins call the package-private overload with their own element name.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A width with its unit type: 3 twips, 2 fiftieths of a percent.
 */
public class CellWidth implements ModelNode {
	private int value = 0;
	private int type = 0;

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Returns the value given to setValue.
	 */
	public int getWidth() {
		return value;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		write(writer, "w:tcW");
	}

	void write(XMLStreamWriter writer, String name) throws XMLStreamException {
		writer.writeEmptyElement(name);
		writer.writeAttribute("w:w", String.valueOf(value));
		writer.writeAttribute("w:type", String.valueOf(type));
	}
}
