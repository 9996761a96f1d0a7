package com.tf.writefilter.html.im;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JTidy's parser with the charset handling of the importer.
 */
public class Tidy extends org.w3c.tidy.Tidy {
	private static final long serialVersionUID = 1L;

	/** A meta element's charset: &lt;meta charset=..&gt; or content="..; charset=..". */
	private static final Pattern META_CHARSET = Pattern.compile("<meta\\s[^>]*charset\\s*=\\s*[\"']?([\\w.:-]+)",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Reads the stream's available bytes, at most up to the end of the head, and returns the
	 * charset that a meta element declares, or null.
	 */
	public String getDocumentCharset(InputStream is) throws IOException {
		// available() may be 0 or less than the whole head, so only what is buffered now is
		// searched; with nothing available the result is null.
		byte[] head = new byte[is.available()];
		int length = 0;
		int n;
		while (length < head.length && (n = is.read(head, length, head.length - length)) > 0) {
			length += n;
		}

		// ISO-8859-1 maps every byte to one char, so any byte sequence decodes and offsets stay
		// aligned.
		String text = new String(head, 0, length, "ISO-8859-1");
		// Only the head is searched, so a charset that appears in body text is ignored.
		int end = text.toLowerCase().indexOf("</head");
		if (end >= 0) {
			text = text.substring(0, end);
		}
		Matcher matcher = META_CHARSET.matcher(text);
		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * Sets the input encoding; null keeps JTidy's default.
	 */
	public void setDocumentCharset(String charset) {
		// A null charset leaves JTidy's encoding unchanged.
		if (charset != null) {
			setInputEncoding(charset);
		}
	}
}
