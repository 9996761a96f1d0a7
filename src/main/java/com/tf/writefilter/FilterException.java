package com.tf.writefilter;

import com.tf.io.XFile;

/**
 * A filter failure: code 1 is an I/O failure, code 2 a model failure.
 */
public class FilterException extends Exception {
	private static final long serialVersionUID = 1L;

	public FilterException(int code) {
		// With no file the message carries only the code.
		this(code, null);
	}

	public FilterException(int code, XFile file) {
		// The path is appended only when a file is given.
		super("filter error " + code + (file != null ? ": " + file.getPath() : ""));
	}
}
