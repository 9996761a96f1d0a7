/*
 * Cell properties kept by PropertySet and written inside w:tcPr in the order they were set. The
 * width and borders are ModelNode values, so each writes its own element instead of a w:val
 * attribute, and setting either to null removes it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class CellProperties extends PropertySet {
	public static final PropertyKey WIDTH = new PropertyKey("tcW");
	public static final PropertyKey BORDERS = new PropertyKey("tcBorders");
	public static final PropertyKey SHADING = new PropertyKey("shd");

	public CellProperties() {
		super("w:tcPr");
	}

	public CellWidth getWidth() {
		return (CellWidth) getProperty(WIDTH);
	}

	public void setWidth(CellWidth width) {
		setProperty(WIDTH, width);
	}

	public CellBorders getBorders() {
		return (CellBorders) getProperty(BORDERS);
	}

	public void setBorders(CellBorders borders) {
		setProperty(BORDERS, borders);
	}
}
