/*
 * Holds one border line's settings and writes them as a single empty element whose name the caller
 * passes in, so the same class serves every side. Only the style, colour, width and space reach
 * the XML; the theme colour, frame and shadow are kept but never written.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelColor;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * One border line: style (0 none), color, theme color, frame and shadow, space and width in
 * points.
 */
public class Border {
	private int style = 0;
	/**
	 * Defaults to the shared AUTO instance, which writes as "auto" because ModelColor checks it by
	 * identity.
	 */
	private ModelColor color = ModelColor.AUTO;
	private String themeColor = null;
	private boolean frame = false;
	private boolean shadow = false;
	private int space = 0;
	private double width = 0;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public ModelColor getColor() {
		return color;
	}

	public void setColor(ModelColor color) {
		this.color = color;
	}

	public String getThemeColor() {
		return themeColor;
	}

	public void setThemeColor(String themeColor) {
		this.themeColor = themeColor;
	}

	public boolean getFrame() {
		return frame;
	}

	public void setFrame(boolean frame) {
		this.frame = frame;
	}

	public boolean getShadow() {
		return shadow;
	}

	public void setShadow(boolean shadow) {
		this.shadow = shadow;
	}

	public int getSpace() {
		return space;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	void write(XMLStreamWriter writer, String name) throws XMLStreamException {
		writer.writeEmptyElement(name);
		writer.writeAttribute("w:val", String.valueOf(style));
		writer.writeAttribute("w:color", String.valueOf(color));
		// The width is a double, so String.valueOf writes a decimal form such as "0.5" or "1.0".
		writer.writeAttribute("w:sz", String.valueOf(width));
		writer.writeAttribute("w:space", String.valueOf(space));
	}
}
