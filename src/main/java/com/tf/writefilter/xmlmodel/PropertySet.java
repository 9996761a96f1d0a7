package com.tf.writefilter.xmlmodel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The base of the property sets: values by key, written as &lt;w:name w:val=".."/&gt; in the
 * order they were set; a ModelNode value writes itself.
 */
public abstract class PropertySet implements ModelNode {
	private String elementName;
	/**
	 * Insertion order sets the output order. Keys are compared by identity, so only the shared
	 * constants find a value.
	 */
	private Map values = new LinkedHashMap();

	protected PropertySet(String elementName) {
		this.elementName = elementName;
	}

	public Object getProperty(PropertyKey key) {
		return values.get(key);
	}

	/**
	 * A null value removes the property.
	 */
	public void setProperty(PropertyKey key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartElement(elementName);
		for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// A ModelNode writes its own element, so the key's name goes unused for it.
			if (entry.getValue() instanceof ModelNode) {
				((ModelNode) entry.getValue()).write(writer);
			} else {
				writer.writeEmptyElement("w:" + ((PropertyKey) entry.getKey()).getName());
				// Other values are written through String.valueOf, so an Integer 1 becomes
				// w:val="1".
				writer.writeAttribute("w:val", String.valueOf(entry.getValue()));
			}
		}
		writer.writeEndElement();
	}
}
