package com.tf.writefilter.html.im;

/**
 * A simple counter to provide unique id.
 */
public class IdCounter
{
	private int count = 0;

	
	/**
	 * Returns incremental identifier for style.
	 */
	public int nextId ()
	{
		return this.count++;
	}
}
