/*
 * Writes a field as a single w:fldSimple element: the instruction goes in w:instr, and the result
 * contents follow as children in the order they were added.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A field with its instruction and result content; a hyperlink is HYPERLINK "url".
 */
public class Field extends Content {
	private String instruction;
	private Vector contents = new Vector();

	public Field(String instruction) {
		this.instruction = instruction;
	}

	public void addContent(Content content) {
		contents.add(content);
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:fldSimple");
		writer.writeAttribute("w:instr", instruction);
		// The marks are attributes, so they must be written while the start tag is still open,
		// after w:instr and before any child.
		writeMarks(writer);
		for (int i = 0; i < contents.size(); i++) {
			((Content) contents.get(i)).write(writer);
		}
		writer.writeEndElement();
	}
}
