package com.tf.writefilter.xmlmodel.w;

/**
 * The layout grid of a table: its column count.
 */
public class TableLayoutInfo {
	private int columnCount = 0;

	public void raiseColumnCount(int count) {
		// Only ever raises; a smaller count, zero or negative, leaves it as is.
		if (count > columnCount) {
			columnCount = count;
		}
	}
}
