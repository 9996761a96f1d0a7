/*
 * Stand-in for the maker's io module (com.tf.io): a buffered stream over a DataSource.
 */
package com.tf.io;

import java.io.BufferedInputStream;
import java.io.IOException;

public class DataSourceInputStream extends BufferedInputStream {
	public DataSourceInputStream(DataSource source) throws IOException {
		super(source.getInputStream());
	}
}
