/*
 * Stand-in for the maker's xml io module (com.tf.io.xml): a UTF-8 StAX writer from the JDK.
 */
package com.tf.io.xml;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XmlWriterFactory {
	public static XMLStreamWriter createWriter(OutputStream out) throws XMLStreamException {
		return XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
	}
}
