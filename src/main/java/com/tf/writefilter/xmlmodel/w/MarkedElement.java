package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A block or content that can be marked as the first or last of the body.
 */
public abstract class MarkedElement implements ModelNode {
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
		// Must run right after the element's start tag: XMLStreamWriter accepts attributes only
		// before any child or text.
		if (first) {
			writer.writeAttribute("first", "true");
		}
		if (last) {
			writer.writeAttribute("last", "true");
		}
	}
}
