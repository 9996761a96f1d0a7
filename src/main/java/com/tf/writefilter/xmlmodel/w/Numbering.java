package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The list definitions of the document: a numbering id and its number format each.
 */
public class Numbering implements ModelNode {
	/**
	 * ids and formats are parallel: index i of one belongs to index i of the other. Duplicates are
	 * not checked.
	 */
	private Vector ids = new Vector();
	private Vector formats = new Vector();

	/**
	 * @param format "decimal" or "bullet"
	 */
	public void addDefinition(int id, String format) {
		ids.add(Integer.valueOf(id));
		formats.add(format);
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:numbering");
		for (int i = 0; i < ids.size(); i++) {
			writer.writeStartElement("w:num");
			writer.writeAttribute("w:numId", String.valueOf(ids.get(i)));
			writer.writeEmptyElement("w:numFmt");
			writer.writeAttribute("w:val", (String) formats.get(i));
			writer.writeEndElement();
		}
		writer.writeEndElement();
	}
}
