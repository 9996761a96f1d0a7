/*
 * The shared base for styles: each subclass fixes the w:type in its constructor and supplies
 * writeProperties, while write emits the common parts. Inside w:style the attributes come first,
 * then name, basedOn and the subclass's property elements. XMLStreamWriter accepts attributes only
 * right after a start element, which is why type, id and default are written before any child.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A named style, possibly based on another; subclasses hold and write its properties.
 */
public abstract class Style implements ModelNode {
	/**
	 * Set once by the subclass constructor, for example "paragraph" or "table".
	 */
	private String type;
	private String styleId = null;
	private String name = null;
	private boolean isDefault = false;
	/**
	 * The parent style's id. Looking it up in the StyleSheet lets a chain be followed, as the
	 * exporter test does for table and row properties.
	 */
	private String basedOnId = null;

	protected Style(String type) {
		this.type = type;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getBasedOnId() {
		return basedOnId;
	}

	public void setBasedOnId(String basedOnId) {
		this.basedOnId = basedOnId;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:style");
		writer.writeAttribute("w:type", type);
		writer.writeAttribute("w:styleId", String.valueOf(styleId));
		if (isDefault) {
			// Written only when true; a non-default style carries no w:default attribute at all.
			writer.writeAttribute("w:default", "1");
		}
		if (name != null) {
			writer.writeEmptyElement("w:name");
			writer.writeAttribute("w:val", name);
		}
		if (basedOnId != null) {
			writer.writeEmptyElement("w:basedOn");
			writer.writeAttribute("w:val", basedOnId);
		}
		// Subclass elements go last, after name and basedOn. They must not add attributes to
		// w:style, since child elements have already been written.
		writeProperties(writer);
		writer.writeEndElement();
	}

	protected abstract void writeProperties(XMLStreamWriter writer) throws XMLStreamException;

	/**
	 * A shared null guard, so subclasses can write each optional property set in one line.
	 */
	protected static void writeIfSet(XMLStreamWriter writer, ModelNode properties) throws XMLStreamException {
		if (properties != null) {
			properties.write(writer);
		}
	}
}
