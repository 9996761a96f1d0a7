/*
 * Stand-in for the maker's drawing module (com.tf.drawing): the document's images as byte arrays.
 */
package com.tf.drawing;

import java.util.Vector;

public class DrawingContainer {
	private Vector images = new Vector();

	public void add(byte[] image) {
		images.add(image);
	}

	public int size() {
		return images.size();
	}

	public byte[] get(int index) {
		return (byte[]) images.get(index);
	}
}
