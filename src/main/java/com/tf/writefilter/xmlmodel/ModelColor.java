package com.tf.writefilter.xmlmodel;

/**
 * An RGB color of the model; AUTO is the automatic color and is compared by identity.
 */
public class ModelColor {
	/**
	 * Rgb 0 as AUTO prints "auto", but any other ModelColor(0) prints "000000".
	 */
	public static final ModelColor AUTO = new ModelColor(0);

	private int rgb;

	public ModelColor(int rgb) {
		this.rgb = rgb;
	}

	public int getRgb() {
		return rgb;
	}

	public String toString() {
		if (this == AUTO) {
			return "auto";
		}
		String hex = Integer.toHexString(rgb & 0xffffff).toUpperCase();
		// Pads to six digits: 0xFF gives "FF", then "0000FF".
		return "000000".substring(hex.length()) + hex;
	}
}
