/*
 * A shading with a pattern number, a fill and a foreground color, both colors AUTO until set. It
 * is written as one empty w:shd element carrying all three values as attributes.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelColor;
import com.tf.writefilter.xmlmodel.ModelNode;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A shading: pattern 0 is clear, 1-99 a gray percent of the color over the fill, 100 and up an
 * index into ShadingPattern.PATTERN_NAMES (less 100).
 */
public class Shading implements ModelNode {
	/**
	 * Starts at clear, so a new Shading shows only its fill. For example, 101 selects
	 * PATTERN_NAMES[1], "vert-stripe".
	 */
	private int pattern = 0;
	private ModelColor fill = ModelColor.AUTO;
	private ModelColor color = ModelColor.AUTO;

	public int getPattern() {
		return pattern;
	}

	public void setPattern(int pattern) {
		this.pattern = pattern;
	}

	public ModelColor getFill() {
		return fill;
	}

	public void setFill(ModelColor fill) {
		this.fill = fill;
	}

	public ModelColor getColor() {
		return color;
	}

	public void setColor(ModelColor color) {
		this.color = color;
	}

	public void write(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeEmptyElement("w:shd");
		writer.writeAttribute("w:val", String.valueOf(pattern));
		// Both colors go through String.valueOf, so their text is whatever ModelColor's toString
		// returns.
		writer.writeAttribute("w:fill", String.valueOf(fill));
		writer.writeAttribute("w:color", String.valueOf(color));
	}
}
