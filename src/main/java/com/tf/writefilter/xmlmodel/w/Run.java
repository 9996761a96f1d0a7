/*
 * A run collects Text parts and writes them as one w:r element, along with optional properties, an
 * explicit break, a nested table and an image. Writing follows a fixed order: marks, properties,
 * break, texts, table, then the image as base64 inside w:pict and w:binData. getText joins only
 * the Text parts, so breaks, tables and images add nothing to it.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.Base64;
import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A run of text with one set of properties; it may also hold a break, a table or an image.
 */
public class Run extends Content {
	/**
	 * A raw Vector; addText is the only way in, so each element can be cast back to Text.
	 */
	private Vector texts = new Vector();
	private RunProperties properties = null;
	private int breakType = 0;
	private int breakClear = 0;
	private Table table = null;
	private byte[] image = null;

	public void addText(Text text) {
		texts.add(text);
	}

	/**
	 * The text of all its Text parts.
	 */
	public String getText() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < texts.size(); i++) {
			// With no texts the loop never runs and the result is an empty string.
			buffer.append(((Text) texts.get(i)).getText());
		}
		return buffer.toString();
	}

	public void setProperties(RunProperties properties) {
		this.properties = properties;
	}

	/**
	 * 0 is no break, 1 an explicit line break.
	 */
	public void setBreakType(int breakType) {
		this.breakType = breakType;
	}

	public int getBreakType() {
		return breakType;
	}

	public void setBreakClear(int breakClear) {
		this.breakClear = breakClear;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public Table getTable() {
		return table;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:r");
		writeMarks(writer);
		if (properties != null) {
			properties.write(writer);
		}
		// Type 0 leaves the element out; any other value writes it with breakClear beside it. For
		// example, type 1 and clear 0 give w:type="1" w:clear="0".
		if (breakType != 0) {
			writer.writeEmptyElement("w:br");
			writer.writeAttribute("w:type", String.valueOf(breakType));
			writer.writeAttribute("w:clear", String.valueOf(breakClear));
		}
		for (int i = 0; i < texts.size(); i++) {
			((Text) texts.get(i)).write(writer);
		}
		if (table != null) {
			table.write(writer);
		}
		if (image != null) {
			writer.writeStartElement("w:pict");
			writer.writeStartElement("w:binData");
			// The whole byte array is base64-encoded into the element's text in one string.
			writer.writeCharacters(Base64.getEncoder().encodeToString(image));
			writer.writeEndElement();
			writer.writeEndElement();
		}
		writer.writeEndElement();
	}
}
