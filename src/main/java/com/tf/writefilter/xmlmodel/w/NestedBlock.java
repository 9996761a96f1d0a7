/*
 * Holds child blocks in order, plus optional paragraph properties, and writes them inside a
 * nestedBlock element. Because it is both a BlockElement and a Container, blocks can nest to any
 * depth, with each child writing itself in turn.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A block holding other blocks, such as a quotation, a list or a division.
 */
public class NestedBlock extends BlockElement implements Container {
	private Vector elements = new Vector();
	private ParagraphProperties properties = null;

	public void addElement(BlockElement element) {
		elements.add(element);
	}

	public void setProperties(ParagraphProperties properties) {
		this.properties = properties;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("nestedBlock");
		// The marks must come first, while the start tag is open; the properties are written
		// before the child blocks.
		writeMarks(writer);
		if (properties != null) {
			properties.write(writer);
		}
		for (int i = 0; i < elements.size(); i++) {
			((BlockElement) elements.get(i)).write(writer);
		}
		writer.writeEndElement();
	}
}
