package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The list that a paragraph belongs to: the numbering id and the level in it.
 */
public class ListReference implements ModelNode {
	/**
	 * 0 is the outermost level, as StyleRegistry counts levels.
	 */
	private int level = 0;
	private int id = 0;

	public void setLevel(int level) {
		this.level = level;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:numPr");
		// ilvl is written before numId.
		writer.writeEmptyElement("w:ilvl");
		writer.writeAttribute("w:val", String.valueOf(level));
		writer.writeEmptyElement("w:numId");
		writer.writeAttribute("w:val", String.valueOf(id));
		writer.writeEndElement();
	}
}
