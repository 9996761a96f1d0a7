/*
 * The root of a word processing model. It creates and owns the style sheet, numbering, document
 * and core properties, settings and drawing manager, and holds a body set later. write produces a
 * complete UTF-8 XML document whose w:document root declares the w namespace, followed by core
 * properties, settings, styles, numbering and the body, in that order. The document properties and
 * the drawing manager are reached through getters; write does not output them.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.drawing.DrawingManager;
import com.tf.writefilter.xmlmodel.wx.Body;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A word processing document: styles, numbering, properties, settings, images and the body.
 */
public class WordDocument implements DocumentModel {
	/**
	 * The namespace bound to the w prefix on the root element.
	 */
	public static final String NAMESPACE = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	private StyleSheet styleSheet = new StyleSheet();
	private Numbering numbering = new Numbering();
	private DocumentProperties documentProperties = new DocumentProperties();
	private CoreProperties coreProperties = new CoreProperties();
	private Settings settings = new Settings();
	private DrawingManager drawingManager = new DrawingManager();
	/**
	 * Null until setBody is called; write then leaves out the body element.
	 */
	private Body body = null;

	public StyleSheet getStyleSheet() {
		return styleSheet;
	}

	public Numbering getNumbering() {
		return numbering;
	}

	public DocumentProperties getDocumentProperties() {
		return documentProperties;
	}

	public CoreProperties getCoreProperties() {
		return coreProperties;
	}

	public Settings getSettings() {
		return settings;
	}

	public DrawingManager getDrawingManager() {
		return drawingManager;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Writes the whole XML document and flushes the writer.
	 */
	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeStartDocument("UTF-8", "1.0");
		writer.writeStartElement("w:document");
		// Declared right after the root start tag, before any child, because XMLStreamWriter
		// accepts namespaces only at that point.
		writer.writeNamespace("w", NAMESPACE);
		coreProperties.write(writer);
		settings.write(writer);
		styleSheet.write(writer);
		numbering.write(writer);
		if (body != null) {
			body.write(writer);
		}
		writer.writeEndElement();
		writer.writeEndDocument();
		// Flushes so buffered output reaches the underlying stream; the writer is not closed here.
		writer.flush();
	}
}
