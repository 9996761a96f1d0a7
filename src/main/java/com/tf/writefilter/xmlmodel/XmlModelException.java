package com.tf.writefilter.xmlmodel;

/**
 * The document model could not be built.
 */
public class XmlModelException extends Exception {
	private static final long serialVersionUID = 1L;

	public XmlModelException(String message) {
		super(message);
	}
}
