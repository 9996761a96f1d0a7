/*
 * A style of the "character" kind whose only content is its run properties; writeProperties hands
 * them, possibly null, to Style's writeIfSet.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class CharacterStyle extends Style {
	private RunProperties runProperties = null;

	public CharacterStyle() {
		super("character");
	}

	public RunProperties getRunProperties() {
		return runProperties;
	}

	public void setRunProperties(RunProperties properties) {
		this.runProperties = properties;
	}

	protected void writeProperties(XMLStreamWriter writer) throws XMLStreamException {
		writeIfSet(writer, runProperties);
	}
}
