package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The borders of a table: its four outer sides and the lines between its rows and columns.
 */
public class TableBorders extends BorderGroup {
	private Border insideHorizontal = null;
	private Border insideVertical = null;

	public TableBorders() {
		super("w:tblBorders");
	}

	public Border getInsideHorizontal() {
		return insideHorizontal;
	}

	public void setInsideHorizontal(Border border) {
		this.insideHorizontal = border;
	}

	public Border getInsideVertical() {
		return insideVertical;
	}

	public void setInsideVertical(Border border) {
		this.insideVertical = border;
	}

	/**
	 * The outer sides come first from the base class, then the inside lines, horizontal before
	 * vertical.
	 */
	protected void writeSides(XMLStreamWriter writer) throws XMLStreamException {
		super.writeSides(writer);
		writeSide(writer, "w:insideH", insideHorizontal);
		writeSide(writer, "w:insideV", insideVertical);
	}
}
