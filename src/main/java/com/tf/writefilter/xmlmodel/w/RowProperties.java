/*
 * Table row properties, written as a w:trPr property set, with keys for a header row, a row that
 * must not split and a row height.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class RowProperties extends PropertySet {
	public static final PropertyKey TABLE_HEADER = new PropertyKey("tblHeader");
	public static final PropertyKey CANT_SPLIT = new PropertyKey("cantSplit");
	public static final PropertyKey HEIGHT = new PropertyKey("trHeight");

	public RowProperties() {
		super("w:trPr");
	}

	public Integer getHeight() {
		// Null when no height is set. The cast throws ClassCastException if another type was
		// stored under HEIGHT through setProperty.
		return (Integer) getProperty(HEIGHT);
	}

	public void setHeight(int height) {
		setProperty(HEIGHT, Integer.valueOf(height));
	}
}
