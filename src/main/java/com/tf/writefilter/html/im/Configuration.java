/*
 * Holds HTML-import settings at two levels. The static switches are shared by the whole process
 * and are filled from a JVM system property or a properties file. The per-source values are a base
 * URL, which defaults to the parent of the source path, and a charset; an options table can
 * override both. The file-path initConfiguration loads the file and passes it to the Properties
 * overload, so both overloads end up changing the same static flag.
 */
package com.tf.writefilter.html.im;

import com.tf.io.XFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Configuration {
	/**
	 * Starts from the JVM system property of the same key; initConfiguration replaces it only when
	 * the key is present.
	 */
	public static boolean html2docEnabled = Boolean.getBoolean("tfo.nhn.html2doc");
	public static int defaultWidth = 2500;
	public static int counter = 0;

	public static void initConfiguration(Properties prop) {
		Object v = prop.get("tfo.nhn.html2doc");
		if (v != null) {
			// Any string other than "true", ignoring case, turns the flag off.
			html2docEnabled = Boolean.valueOf((String) v).booleanValue();
		}
	}

	public static void initConfiguration(String propertyFilePath) {
		try {
			Properties prop = new Properties();
			FileInputStream fis = new FileInputStream(propertyFilePath);
			try {
				prop.load(fis);
			} finally {
				fis.close();
			}
			initConfiguration(prop);
		} catch (IOException e) {
			// A missing or unreadable file only prints this message and leaves the static settings
			// as they were.
			System.err.println("[ERROR!!] can not properties file!!!! : " + propertyFilePath);
		}
	}

	private String sourcePath;
	private String baseUrl;
	private String charset = null;

	/**
	 * @param sourcePath
	 *            the source file; its parent is used as the base URL
	 */
	public Configuration(String sourcePath) {
		this.sourcePath = sourcePath;
		if (sourcePath != null) {
			baseUrl = new XFile(sourcePath).getParent();
		} else {
			baseUrl = null;
		}
	}

	/**
	 * @param options
	 *            may override "base-url" and "charset"
	 */
	public Configuration(String sourcePath, Properties options) {
		this(sourcePath);
		// Runs after this(sourcePath), so a "base-url" option replaces the parent-derived value,
		// not the other way round.
		applyProperties(options);
	}

	public void applyProperties(Properties options) {
		if (options == null) {
			return;
		}

		String baseUrl = options.getProperty("base-url");
		if (baseUrl != null) {
			this.baseUrl = baseUrl;
		}
		String charset = options.getProperty("charset");
		if (charset != null) {
			this.charset = charset;
		}
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public String getCharset() {
		return charset;
	}

}
