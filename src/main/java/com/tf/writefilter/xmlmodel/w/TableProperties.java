/*
 * Table-wide properties, written as a w:tblPr property set. Each key names one property, and the
 * getters cast the stored value back to its type, so a key must hold only the type its setter
 * stores. Every getter returns null for an unset key. Sizes come with separate type keys, and the
 * three name arrays give words for a floating table's anchors and positions.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.PropertySet;

public class TableProperties extends PropertySet {
	public static final PropertyKey STYLE_ID = new PropertyKey("tblStyle");
	/**
	 * WIDTH pairs with WIDTH_TYPE. In the exporter test, type 2 reads the value as fiftieths of a
	 * percent (2475 is 49.5%) and type 3 as twips (1134 is 2.0cm).
	 */
	public static final PropertyKey WIDTH = new PropertyKey("tblW");
	public static final PropertyKey WIDTH_TYPE = new PropertyKey("tblWType");
	public static final PropertyKey JUSTIFICATION = new PropertyKey("jc");
	/**
	 * Pairs with CELL_SPACING_TYPE. The exporter test writes spacing only for type 3, where 60
	 * becomes 3.0pt and cellspacing="4".
	 */
	public static final PropertyKey CELL_SPACING = new PropertyKey("tblCellSpacing");
	public static final PropertyKey CELL_SPACING_TYPE = new PropertyKey("tblCellSpacingType");
	public static final PropertyKey INDENT = new PropertyKey("tblInd");
	public static final PropertyKey INDENT_TYPE = new PropertyKey("tblIndType");
	/**
	 * Holds a TableBorders. The exporter test shows its outer sides and inside lines spread onto
	 * each cell's own borders.
	 */
	public static final PropertyKey BORDERS = new PropertyKey("tblBorders");
	public static final PropertyKey SHADING = new PropertyKey("shd");
	public static final PropertyKey CELL_MARGINS = new PropertyKey("tblCellMar");
	public static final PropertyKey HORIZONTAL_ANCHOR = new PropertyKey("horzAnchor");
	public static final PropertyKey VERTICAL_ANCHOR = new PropertyKey("vertAnchor");
	public static final PropertyKey POSITION_X = new PropertyKey("tblpX");
	public static final PropertyKey POSITION_X_ALIGN = new PropertyKey("tblpXSpec");
	public static final PropertyKey POSITION_Y = new PropertyKey("tblpY");
	public static final PropertyKey POSITION_Y_ALIGN = new PropertyKey("tblpYSpec");
	/**
	 * The four distances from surrounding text are separate keys, each stored as an Integer by its
	 * setter.
	 */
	public static final PropertyKey TOP_FROM_TEXT = new PropertyKey("topFromText");
	public static final PropertyKey LEFT_FROM_TEXT = new PropertyKey("leftFromText");
	public static final PropertyKey BOTTOM_FROM_TEXT = new PropertyKey("bottomFromText");
	public static final PropertyKey RIGHT_FROM_TEXT = new PropertyKey("rightFromText");

	/** Anchors of a floating table, as mso-table-anchor words. */
	public static final String[] ANCHOR_NAMES = { "text", "margin", "page" };
	/** Horizontal positions of a floating table, as mso-table-left words. */
	public static final String[] HORIZONTAL_ALIGN_NAMES = { "left", "center", "right", "inside", "outside" };
	/** Vertical positions of a floating table, as mso-table-top words. */
	public static final String[] VERTICAL_ALIGN_NAMES = { "inline", "top", "middle", "bottom", "inside", "outside" };

	public TableProperties() {
		super("w:tblPr");
	}

	public String getStyleId() {
		// Null when unset. The cast throws ClassCastException if another type was stored under the
		// key through setProperty.
		return (String) getProperty(STYLE_ID);
	}

	public void setStyleId(String styleId) {
		// The id is resolved through the style sheet on export. The exporter test also shows it as
		// the table's class attribute.
		setProperty(STYLE_ID, styleId);
	}

	public Double getWidth() {
		// Stored as a Double, unlike most keys here, so an Integer placed under WIDTH through
		// setProperty makes this cast fail.
		return (Double) getProperty(WIDTH);
	}

	public void setWidth(double width) {
		setProperty(WIDTH, Double.valueOf(width));
	}

	public Integer getWidthType() {
		// Null when unset; it is set independently of WIDTH, so either may be present without the
		// other.
		return (Integer) getProperty(WIDTH_TYPE);
	}

	public void setWidthType(int type) {
		setProperty(WIDTH_TYPE, Integer.valueOf(type));
	}

	/**
	 * The justification, an index into JustificationType.ALIGN_NAMES.
	 */
	public void setAlignment(int alignment) {
		// Stored as an Integer. In the exporter test, 2 wraps the table in a right-aligned div and
		// 0 adds no div.
		setProperty(JUSTIFICATION, Integer.valueOf(alignment));
	}

	public Integer getIndent() {
		return (Integer) getProperty(INDENT);
	}

	public void setIndent(int indent) {
		// Set independently of INDENT_TYPE; setting one leaves the other unset.
		setProperty(INDENT, Integer.valueOf(indent));
	}

	public Integer getIndentType() {
		return (Integer) getProperty(INDENT_TYPE);
	}

	public void setIndentType(int type) {
		setProperty(INDENT_TYPE, Integer.valueOf(type));
	}

	public TableBorders getBorders() {
		// Null when the table has no borders of its own. The exporter test then finds them through
		// the table's style chain.
		return (TableBorders) getProperty(BORDERS);
	}

	public void setBorders(TableBorders borders) {
		setProperty(BORDERS, borders);
	}

	public Shading getShading() {
		// The shading that the exporter test turns into CSS background, mso-shading and
		// mso-pattern text.
		return (Shading) getProperty(SHADING);
	}

	public void setShading(Shading shading) {
		setProperty(SHADING, shading);
	}

	public CellMargins getCellMargins() {
		// Null when no cell margins are set.
		return (CellMargins) getProperty(CELL_MARGINS);
	}

	public void setCellMargins(CellMargins margins) {
		setProperty(CELL_MARGINS, margins);
	}

	public Integer getHorizontalAnchor() {
		// Null when unset; the horizontal and vertical anchors are separate keys.
		return (Integer) getProperty(HORIZONTAL_ANCHOR);
	}

	public void setHorizontalAnchor(int anchor) {
		setProperty(HORIZONTAL_ANCHOR, Integer.valueOf(anchor));
	}

	public Integer getVerticalAnchor() {
		return (Integer) getProperty(VERTICAL_ANCHOR);
	}

	public void setVerticalAnchor(int anchor) {
		setProperty(VERTICAL_ANCHOR, Integer.valueOf(anchor));
	}

	public Integer getPositionX() {
		// The X position and its align value are separate keys, so either may be set without the
		// other; the same holds for Y.
		return (Integer) getProperty(POSITION_X);
	}

	public void setPositionX(int position) {
		setProperty(POSITION_X, Integer.valueOf(position));
	}

	public Integer getPositionXAlign() {
		return (Integer) getProperty(POSITION_X_ALIGN);
	}

	public void setPositionXAlign(int align) {
		setProperty(POSITION_X_ALIGN, Integer.valueOf(align));
	}

	public Integer getPositionY() {
		return (Integer) getProperty(POSITION_Y);
	}

	public void setPositionY(int position) {
		setProperty(POSITION_Y, Integer.valueOf(position));
	}

	public Integer getPositionYAlign() {
		return (Integer) getProperty(POSITION_Y_ALIGN);
	}

	public void setPositionYAlign(int align) {
		setProperty(POSITION_Y_ALIGN, Integer.valueOf(align));
	}

	public Integer getTopFromText() {
		// Null when unset, like every getter in this class.
		return (Integer) getProperty(TOP_FROM_TEXT);
	}

	public void setTopFromText(int distance) {
		setProperty(TOP_FROM_TEXT, Integer.valueOf(distance));
	}

	public Integer getLeftFromText() {
		return (Integer) getProperty(LEFT_FROM_TEXT);
	}

	public void setLeftFromText(int distance) {
		setProperty(LEFT_FROM_TEXT, Integer.valueOf(distance));
	}

	public Integer getBottomFromText() {
		return (Integer) getProperty(BOTTOM_FROM_TEXT);
	}

	public void setBottomFromText(int distance) {
		setProperty(BOTTOM_FROM_TEXT, Integer.valueOf(distance));
	}

	public Integer getRightFromText() {
		return (Integer) getProperty(RIGHT_FROM_TEXT);
	}

	public void setRightFromText(int distance) {
		setProperty(RIGHT_FROM_TEXT, Integer.valueOf(distance));
	}
}
