/*
 * Declares an importer's entry points: parsing a stream, a data source or a file with filter
 * options, and reading a stream into a byte array. Each method reports failure as a
 * FilterException.
 */
package com.tf.writefilter.xmlmodel;

import com.tf.io.DataSource;
import com.tf.io.XFile;
import com.tf.writefilter.FilterException;
import com.tf.writefilter.FilterOptions;

import java.io.InputStream;

/**
 * A filter that reads a foreign document into the document model.
 */
public interface ModelImporter {
	byte[] convertToBytes(InputStream is) throws FilterException;

	void parseStream(InputStream is, String sourceName, FilterOptions options) throws FilterException;

	void parseSource(DataSource source, String sourceName, FilterOptions options) throws FilterException;

	void parseFile(XFile file, FilterOptions options) throws FilterException;
}
