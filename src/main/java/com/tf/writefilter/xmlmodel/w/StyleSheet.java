/*
 * Keeps styles in two structures: in insertion order, which is the order they are written inside
 * w:styles, and in a table keyed by style id for lookup.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The document's styles by id; a style added again under the same id replaces the lookup.
 */
public class StyleSheet implements ModelNode {
	private Vector styles = new Vector();
	private Hashtable stylesById = new Hashtable();

	public void addStyle(Style style) {
		styles.add(style);
		// The id must be set before adding, because Hashtable rejects a null key. A duplicate id
		// appears twice in the written list, while the lookup returns the later style.
		stylesById.put(style.getStyleId(), style);
	}

	public Style getStyle(String styleId) {
		// Gives null for an id that was never added.
		return (Style) stylesById.get(styleId);
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement("w:styles");
		for (int i = 0; i < styles.size(); i++) {
			((Style) styles.get(i)).write(writer);
		}
		writer.writeEndElement();
	}
}
