/*
 * Stand-in for the maker's io module (com.tf.io): file reading and writing over java.io.
 */
package com.tf.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XFUtil {
	/**
	 * Reads the whole file; a missing file throws FileNotFoundException.
	 */
	public static byte[] readBytes(XFile file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * A buffered stream, so mark and reset work on it.
	 */
	public static InputStream getInputStream(XFile file) throws IOException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static OutputStream getOutputStream(XFile file) throws IOException {
		return new BufferedOutputStream(new FileOutputStream(file));
	}
}
