package com.tf.writefilter.xmlmodel.w;

/**
 * Anything that holds blocks.
 */
public interface Container {
	/**
	 * Elements keep the order they are added in.
	 */
	void addElement(BlockElement element);
}
