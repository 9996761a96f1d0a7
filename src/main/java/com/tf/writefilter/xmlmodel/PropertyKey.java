package com.tf.writefilter.xmlmodel;

/**
 * The key of one property in a PropertySet; keys are compared by identity.
 */
public class PropertyKey {
	/**
	 * Also the element name after "w:" when a plain value is written.
	 */
	private String name;

	public PropertyKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
