/*
 * Stand-in for the maker's io module (com.tf.io): a file path, as a plain java.io.File.
 */
package com.tf.io;

import java.io.File;

public class XFile extends File {
	private static final long serialVersionUID = 1L;

	public XFile(String path) {
		super(path);
	}
}
