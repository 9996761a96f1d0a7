package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A block of a body or container: a paragraph, a table or a nested block.
 */
public abstract class BlockElement implements ModelNode {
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
