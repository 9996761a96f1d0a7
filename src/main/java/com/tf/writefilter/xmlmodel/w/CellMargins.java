/*
 * Holds a table's four default cell margins as public CellWidth fields, each created at zero, and
 * writes them inside w:tblCellMar in the order top, left, bottom, right, passing each side its own
 * element name.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The default margins of a table's cells.
 */
public class CellMargins implements ModelNode {
	public CellWidth top = new CellWidth();
	public CellWidth right = new CellWidth();
	public CellWidth bottom = new CellWidth();
	public CellWidth left = new CellWidth();

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:tblCellMar");
		top.write(writer, "w:top");
		left.write(writer, "w:left");
		bottom.write(writer, "w:bottom");
		right.write(writer, "w:right");
		writer.writeEndElement();
	}
}
