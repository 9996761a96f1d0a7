package com.tf.writefilter.xmlmodel.w;

/**
 * The named shading patterns, as mso-pattern words; Shading pattern 100 is the first.
 */
public class ShadingPattern {
	/**
	 * Order matters: index i is Shading pattern 100 + i, so 100 is "horz-stripe" and 111 is
	 * "thin-diag-cross".
	 */
	public static final String[] PATTERN_NAMES = { "horz-stripe", "vert-stripe", "reverse-diag-stripe",
			"diag-stripe", "horz-cross", "diag-cross", "thin-horz-stripe", "thin-vert-stripe",
			"thin-reverse-diag-stripe", "thin-diag-stripe", "thin-horz-cross", "thin-diag-cross" };
}
