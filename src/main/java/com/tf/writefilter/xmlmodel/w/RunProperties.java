/*
 * Character formatting for a run, written as a w:rPr property set. Its keys cover bold, italic,
 * underline, strike, vertical alignment, three font slots, color and size, but only the three font
 * slots have typed setters. getValue exposes the generic lookup so callers can read any of the
 * keys.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class RunProperties extends PropertySet {
	public static final PropertyKey BOLD = new PropertyKey("b");
	public static final PropertyKey ITALIC = new PropertyKey("i");
	/** An Integer underline type. */
	public static final PropertyKey UNDERLINE = new PropertyKey("u");
	public static final PropertyKey STRIKE = new PropertyKey("strike");
	/** "subscript" or "superscript". */
	public static final PropertyKey VERTICAL_ALIGN = new PropertyKey("vertAlign");
	public static final PropertyKey ASCII_FONT = new PropertyKey("asciiFont");
	public static final PropertyKey EAST_ASIA_FONT = new PropertyKey("eastAsiaFont");
	public static final PropertyKey HIGH_ANSI_FONT = new PropertyKey("hAnsiFont");
	/** A ModelColor. */
	public static final PropertyKey COLOR = new PropertyKey("color");
	/** The font size in half points, an Integer. */
	public static final PropertyKey SIZE = new PropertyKey("sz");

	public RunProperties() {
		super("w:rPr");
	}

	public Object getValue(PropertyKey key) {
		// Returns null for a key that was never set; callers cast the result to the type the
		// comment on each key gives.
		return getProperty(key);
	}

	public void setAsciiFont(String font) {
		// Each font slot is its own key, so setting one leaves the other two as they were.
		setProperty(ASCII_FONT, font);
	}

	public void setEastAsiaFont(String font) {
		setProperty(EAST_ASIA_FONT, font);
	}

	public void setHighAnsiFont(String font) {
		setProperty(HIGH_ANSI_FONT, font);
	}
}
