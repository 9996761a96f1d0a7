package com.tf.writefilter.xmlmodel.w;

/**
 * The borders of a cell. getDeclaredX gives a side as declared, possibly null; getX creates an
 * empty side when it is missing.
 */
public class CellBorders extends BorderGroup {
	public CellBorders() {
		super("w:tcBorders");
	}

	public Border getDeclaredTop() {
		return super.getTop();
	}

	/**
	 * Calling this getter stores a new Border, so that side is then written with style 0. Read
	 * with getDeclaredTop when nothing should be created.
	 */
	public Border getTop() {
		if (super.getTop() == null) {
			setTop(new Border());
		}
		return super.getTop();
	}

	public Border getDeclaredRight() {
		return super.getRight();
	}

	public Border getRight() {
		// Creates and keeps the side the same way as getTop.
		if (super.getRight() == null) {
			setRight(new Border());
		}
		return super.getRight();
	}

	public Border getDeclaredBottom() {
		return super.getBottom();
	}

	public Border getBottom() {
		// Creates and keeps the side the same way as getTop.
		if (super.getBottom() == null) {
			setBottom(new Border());
		}
		return super.getBottom();
	}

	public Border getDeclaredLeft() {
		return super.getLeft();
	}

	public Border getLeft() {
		// Creates and keeps the side the same way as getTop.
		if (super.getLeft() == null) {
			setLeft(new Border());
		}
		return super.getLeft();
	}
}
