/*
 * Stand-in for the maker's drawing module (com.tf.drawing): owns the document's DrawingContainer.
 */
package com.tf.drawing;

public class DrawingManager {
	private DrawingContainer container = new DrawingContainer();

	public DrawingContainer getDrawingContainer() {
		return container;
	}
}
