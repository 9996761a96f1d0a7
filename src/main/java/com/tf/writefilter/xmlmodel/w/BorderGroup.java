/*
 * Holds up to four Border sides and writes them inside an element whose name the subclass
 * supplies. write opens that element and calls writeSides, which writes each side that is present
 * in the order top, left, bottom, right; writeSide skips a null side.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The four sides of a bordered thing; a side may be null.
 */
public class BorderGroup implements ModelNode {
	private String elementName;
	private Border top = null;
	private Border right = null;
	private Border bottom = null;
	private Border left = null;

	/**
	 * Protected, so only a subclass such as CellBorders picks the element name.
	 */
	protected BorderGroup(String elementName) {
		this.elementName = elementName;
	}

	public Border getTop() {
		return top;
	}

	public void setTop(Border top) {
		this.top = top;
	}

	public Border getRight() {
		return right;
	}

	public void setRight(Border right) {
		this.right = right;
	}

	public Border getBottom() {
		return bottom;
	}

	public void setBottom(Border bottom) {
		this.bottom = bottom;
	}

	public Border getLeft() {
		return left;
	}

	public void setLeft(Border left) {
		this.left = left;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(elementName);
		writeSides(writer);
		writer.writeEndElement();
	}

	/**
	 * The output order differs from the order of the setters, and a subclass can override this
	 * method to change which sides are written.
	 */
	protected void writeSides(XMLStreamWriter writer) throws XMLStreamException {
		writeSide(writer, "w:top", top);
		writeSide(writer, "w:left", left);
		writeSide(writer, "w:bottom", bottom);
		writeSide(writer, "w:right", right);
	}

	protected static void writeSide(XMLStreamWriter writer, String name, Border border) throws XMLStreamException {
		if (border != null) {
			border.write(writer, name);
		}
	}
}
