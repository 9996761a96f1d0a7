package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's settings: whether it is read for a conversion to another format.
 */
public class Settings implements ModelNode {
	private boolean forConversion = false;

	public void setForConversion(boolean forConversion) {
		this.forConversion = forConversion;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:settings");
		// The element is written even when the flag is false, with val "true" or "false", so it is
		// always present.
		writer.writeEmptyElement("w:forConversion");
		writer.writeAttribute("w:val", String.valueOf(forConversion));
		writer.writeEndElement();
	}
}
