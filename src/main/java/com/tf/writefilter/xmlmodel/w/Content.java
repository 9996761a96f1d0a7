package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Inline content of a paragraph: a run or a field.
 */
public abstract class Content implements ModelNode {
	private boolean first = false;
	private boolean last = false;

	public void setFirst(boolean first) {
		this.first = first;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	/**
	 * Writes the first and last marks as attributes of the element just started.
	 */
	protected void writeMarks(XMLStreamWriter writer) throws XMLStreamException {
		if (first) {
			writer.writeAttribute("first", "true");
		}
		if (last) {
			writer.writeAttribute("last", "true");
		}
	}
}
