/*
 * A table row with its cells in order, optional row properties and optional table-property
 * exceptions. It is written as w:tr with the exceptions first, then the row properties, then each
 * cell. contributeTo reports its cell count so the table's layout can size its grid.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TableRow implements ModelNode {
	private Vector cells = new Vector();
	private RowProperties properties = null;
	/**
	 * Table properties that apply to this row alone; they are written first inside w:tr.
	 */
	private TableProperties propertyExceptions = null;

	public void addCell(TableCell cell) {
		cells.add(cell);
	}

	public TableCell getCell(int index) {
		// Throws for an index outside 0 to getCellCount() - 1.
		return (TableCell) cells.get(index);
	}

	public int getCellCount() {
		return cells.size();
	}

	public RowProperties getProperties() {
		return properties;
	}

	public void setProperties(RowProperties properties) {
		this.properties = properties;
	}

	public TableProperties getPropertyExceptions() {
		return propertyExceptions;
	}

	public void setPropertyExceptions(TableProperties propertyExceptions) {
		this.propertyExceptions = propertyExceptions;
	}

	public void contributeTo(TableLayoutInfo info) {
		// The count only rises, so a row shorter than an earlier row leaves it unchanged.
		info.raiseColumnCount(cells.size());
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:tr");
		if (propertyExceptions != null) {
			propertyExceptions.write(writer);
		}
		if (properties != null) {
			properties.write(writer);
		}
		for (int i = 0; i < cells.size(); i++) {
			getCell(i).write(writer);
		}
		writer.writeEndElement();
	}
}
