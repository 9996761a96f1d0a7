/*
 * A table style, written with the type "table", holding five optional property sets: for runs,
 * paragraphs, the table, its rows and its cells. Any set may be null and is then left out.
 * writeProperties emits them in one fixed order (paragraph, run, table, row, cell), whatever order
 * the setters ran in.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TableStyle extends Style {
	private RunProperties runProperties = null;
	private ParagraphProperties paragraphProperties = null;
	private TableProperties tableProperties = null;
	private RowProperties rowProperties = null;
	private CellProperties cellProperties = null;

	public TableStyle() {
		super("table");
	}

	public RunProperties getRunProperties() {
		return runProperties;
	}

	public void setRunProperties(RunProperties properties) {
		this.runProperties = properties;
	}

	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}

	public void setParagraphProperties(ParagraphProperties properties) {
		this.paragraphProperties = properties;
	}

	public TableProperties getTableProperties() {
		// Null for a style with no table properties. The exporter test shows a lookup passing over
		// such a style to its parent.
		return tableProperties;
	}

	public void setTableProperties(TableProperties properties) {
		this.tableProperties = properties;
	}

	public RowProperties getRowProperties() {
		// In the exporter test, row properties here mark a header row for tables using this style,
		// even through a style based on it.
		return rowProperties;
	}

	public void setRowProperties(RowProperties properties) {
		this.rowProperties = properties;
	}

	public CellProperties getCellProperties() {
		return cellProperties;
	}

	public void setCellProperties(CellProperties properties) {
		this.cellProperties = properties;
	}

	protected void writeProperties(XMLStreamWriter writer) throws XMLStreamException {
		writeIfSet(writer, paragraphProperties);
		writeIfSet(writer, runProperties);
		writeIfSet(writer, tableProperties);
		writeIfSet(writer, rowProperties);
		writeIfSet(writer, cellProperties);
	}
}
