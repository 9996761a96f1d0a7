/*
 * Stand-in for the maker's io module (com.tf.io): anything that can open a stream of its data.
 */
package com.tf.io;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
	InputStream getInputStream() throws IOException;
}
