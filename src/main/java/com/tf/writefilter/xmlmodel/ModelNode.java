package com.tf.writefilter.xmlmodel;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A part of the document model that writes itself, with its children, as XML.
 */
public interface ModelNode {
	/**
	 * Writes one element with all its children.
	 */
	void write(XMLStreamWriter writer) throws XMLStreamException;
}
