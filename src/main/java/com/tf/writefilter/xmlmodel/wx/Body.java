/*
 * The document body: blocks kept in insertion order and written inside w:body. When section
 * properties are set, they are written after the last block.
 */
package com.tf.writefilter.xmlmodel.wx;

import com.tf.writefilter.xmlmodel.ModelNode;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.Container;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The body of a document: its blocks and the section properties.
 */
public class Body implements Container, ModelNode {
	private Vector elements = new Vector();
	private SectionProperties sectionProperties = null;

	public void addElement(BlockElement element) {
		elements.add(element);
	}

	public int getElementCount() {
		return elements.size();
	}

	public BlockElement getElement(int index) {
		// Throws for an index outside 0 to getElementCount() - 1.
		return (BlockElement) elements.get(index);
	}

	public BlockElement getFirstElement() {
		// Vector.firstElement throws NoSuchElementException when the body is empty, so check
		// getElementCount first.
		return (BlockElement) elements.firstElement();
	}

	public BlockElement getLastElement() {
		// Throws NoSuchElementException on an empty body, like getFirstElement.
		return (BlockElement) elements.lastElement();
	}

	public void setSectionProperties(SectionProperties sectionProperties) {
		this.sectionProperties = sectionProperties;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:body");
		for (int i = 0; i < elements.size(); i++) {
			getElement(i).write(writer);
		}
		if (sectionProperties != null) {
			// Written after every block, so the section properties close the body.
			sectionProperties.write(writer);
		}
		writer.writeEndElement();
	}
}
