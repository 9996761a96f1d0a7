package com.tf.writefilter.xmlmodel.w;

/**
 * The justification values: 0 left, 1 center, 2 right, 3 justify.
 */
public class JustificationType {
	/**
	 * The index is the number stored by setJustification; values outside 0 to 3 have no name.
	 */
	public static final String[] ALIGN_NAMES = { "left", "center", "right", "justify" };
}
