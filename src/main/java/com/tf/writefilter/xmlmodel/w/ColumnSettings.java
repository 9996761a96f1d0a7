package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The text columns of a section: their number and the space between them in twips.
 */
public class ColumnSettings implements ModelNode {
	/**
	 * One column with no space between them by default.
	 */
	private int num = 1;
	private int space = 0;

	public void setNum(int num) {
		this.num = num;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeEmptyElement("w:cols");
		writer.writeAttribute("w:num", String.valueOf(num));
		writer.writeAttribute("w:space", String.valueOf(space));
	}
}
