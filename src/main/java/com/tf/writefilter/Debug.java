package com.tf.writefilter;

/**
 * Debug switch of the filters, read once from the system property "tfo.debug".
 */
public class Debug {
	/**
	 * Read once when the class loads; later changes to the property have no effect.
	 */
	public static final boolean enabled = Boolean.getBoolean("tfo.debug");
}
