/*
 * A table block built row by row: addRow starts a row, and addCell appends to the most recent one,
 * so cells land in the row added last. Writing emits marks, optional properties, a column group
 * when any column exists, then the rows in order.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Table extends BlockElement {
	private TableProperties properties = null;
	private Vector rows = new Vector();
	private Vector columns = new Vector();

	public void setProperties(TableProperties properties) {
		this.properties = properties;
	}

	public TableProperties getProperties() {
		return properties;
	}

	public void addRow(TableRow row) {
		rows.add(row);
	}

	public int getRowCount() {
		return rows.size();
	}

	public TableRow getRow(int index) {
		// Vector.get throws for an index outside 0 to getRowCount() - 1.
		return (TableRow) rows.get(index);
	}

	/**
	 * Adds the cell to the last row, creating a row when there is none.
	 */
	public void addCell(TableCell cell) {
		// Without this step, lastElement would throw NoSuchElementException on a table with no
		// rows.
		if (rows.isEmpty()) {
			addRow(new TableRow());
		}
		((TableRow) rows.lastElement()).addCell(cell);
	}

	/**
	 * The last cell of the last row, or null.
	 */
	public TableCell getCurrentCell() {
		if (rows.isEmpty()) {
			return null;
		}
		TableRow row = (TableRow) rows.lastElement();
		// The cell count is checked first because getCell(-1) would throw on a row that has no
		// cells yet.
		return row.getCellCount() == 0 ? null : row.getCell(row.getCellCount() - 1);
	}

	public void addColumn(TableColumn column) {
		columns.add(column);
	}

	public TableColumn getCurrentColumn() {
		// Gives null when no column has been added.
		return columns.isEmpty() ? null : (TableColumn) columns.lastElement();
	}

	/**
	 * Raises the grid's column count to the widest row.
	 */
	public void contributeTo(TableLayoutInfo info) {
		for (int i = 0; i < rows.size(); i++) {
			// Each row raises the count to its own cell count. For example, rows with 2, 3 and 1
			// cells leave the count at 3 or more.
			getRow(i).contributeTo(info);
		}
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:tbl");
		writeMarks(writer);
		if (properties != null) {
			properties.write(writer);
		}
		if (!columns.isEmpty()) {
			// The column group is written only when columns exist, so a table with none has no
			// such element.
			writer.writeStartElement("tableColumns");
			for (int i = 0; i < columns.size(); i++) {
				((TableColumn) columns.get(i)).write(writer);
			}
			writer.writeEndElement();
		}
		for (int i = 0; i < rows.size(); i++) {
			getRow(i).write(writer);
		}
		writer.writeEndElement();
	}
}
