/*
 * A paragraph style, written with the type "paragraph", whose only properties are one optional
 * paragraph property set. Its run properties are read through that set rather than held
 * separately.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ParagraphStyle extends Style {
	private ParagraphProperties paragraphProperties = null;

	public ParagraphStyle() {
		super("paragraph");
	}

	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}

	public void setParagraphProperties(ParagraphProperties properties) {
		this.paragraphProperties = properties;
	}

	/**
	 * The run properties set on its paragraph properties.
	 */
	public RunProperties getRunProperties() {
		// Gives null when no paragraph properties are set, so callers get null instead of an
		// exception.
		return paragraphProperties != null ? paragraphProperties.getRunProperties() : null;
	}

	protected void writeProperties(XMLStreamWriter writer) throws XMLStreamException {
		// Writes nothing when unset; Style.write calls this after the name and basedOn elements.
		writeIfSet(writer, paragraphProperties);
	}
}
