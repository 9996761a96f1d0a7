/*
 * Section properties, written as w:sectPr, holding column settings and layout settings under their
 * own keys. Body writes them after all its blocks.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class SectionProperties extends PropertySet {
	public static final PropertyKey COLUMNS = new PropertyKey("cols");
	public static final PropertyKey LAYOUT = new PropertyKey("type");

	public SectionProperties() {
		super("w:sectPr");
	}

	public void setColumnSettings(ColumnSettings settings) {
		setProperty(COLUMNS, settings);
	}

	public void setLayoutSettings(LayoutSettings settings) {
		setProperty(LAYOUT, settings);
	}
}
