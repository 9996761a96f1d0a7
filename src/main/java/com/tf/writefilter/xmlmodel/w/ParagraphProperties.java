/*
 * Paragraph properties kept by PropertySet and written as w:pPr, with one child for each property
 * in the order its key was first set. Plain values such as the style id, spacing, justification
 * and indent become elements with a w:val; the list reference and run properties are ModelNode
 * values and write their own elements.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class ParagraphProperties extends PropertySet {
	public static final PropertyKey STYLE_ID = new PropertyKey("pStyle");
	public static final PropertyKey SPACE_BEFORE = new PropertyKey("spaceBefore");
	public static final PropertyKey SPACE_BEFORE_LINES = new PropertyKey("spaceBeforeLines");
	public static final PropertyKey SPACE_AFTER = new PropertyKey("spaceAfter");
	public static final PropertyKey SPACE_AFTER_LINES = new PropertyKey("spaceAfterLines");
	public static final PropertyKey JUSTIFICATION = new PropertyKey("jc");
	public static final PropertyKey LEFT_INDENT = new PropertyKey("ind");
	public static final PropertyKey LIST_REFERENCE = new PropertyKey("numPr");
	public static final PropertyKey RUN_PROPERTIES = new PropertyKey("rPr");

	public ParagraphProperties() {
		super("w:pPr");
	}

	public void setStyleId(String styleId) {
		setProperty(STYLE_ID, styleId);
	}

	/**
	 * The space before in twips and in hundredths of a line.
	 */
	public void setSpaceBefore(int twips, int lines) {
		// Both keys are always set together and written as separate elements: setSpaceBefore(240,
		// 100) gives spaceBefore 240 and spaceBeforeLines 100, which is one line.
		setProperty(SPACE_BEFORE, Integer.valueOf(twips));
		setProperty(SPACE_BEFORE_LINES, Integer.valueOf(lines));
	}

	public void setSpaceAfter(int twips, int lines) {
		setProperty(SPACE_AFTER, Integer.valueOf(twips));
		setProperty(SPACE_AFTER_LINES, Integer.valueOf(lines));
	}

	/**
	 * The justification, an index into JustificationType.ALIGN_NAMES.
	 */
	public void setJustification(int justification) {
		// Stored as the index, so it is written as a number, for example 1 for center, not as the
		// name from ALIGN_NAMES.
		setProperty(JUSTIFICATION, Integer.valueOf(justification));
	}

	/**
	 * The left indent in twips.
	 */
	public void setLeftIndent(int twips) {
		// Written as w:ind with w:val; at 1440 twips to the inch, 720 is half an inch.
		setProperty(LEFT_INDENT, Integer.valueOf(twips));
	}

	public void setListReference(ListReference reference) {
		setProperty(LIST_REFERENCE, reference);
	}

	public RunProperties getRunProperties() {
		return (RunProperties) getProperty(RUN_PROPERTIES);
	}

	public void setRunProperties(RunProperties properties) {
		// Passing null removes the run properties rather than storing a null.
		setProperty(RUN_PROPERTIES, properties);
	}
}
