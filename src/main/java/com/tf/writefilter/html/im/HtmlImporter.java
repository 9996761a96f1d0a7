/*
 * Turns an HTML stream, data source or file into a DocumentModel by running Tidy into a DOM and
 * handing that DOM to DomModelBuilder, then serializes the model to XML bytes on demand. Each
 * parse entry point first settles a charset, then calls parseDocument. parseDocument configures
 * Tidy from this object itself, because the importer is a Properties table of Tidy options. Each
 * parse replaces the model and drawing and clears the cached output. IOException becomes
 * FilterException code 1 and XmlModelException code 2. Two static helpers sniff leading bytes for
 * an html, body, head or table tag.
 */
package com.tf.writefilter.html.im;

import com.tf.drawing.DrawingContainer;
import com.tf.io.DataSource;
import com.tf.io.DataSourceInputStream;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.xml.XmlWriterFactory;
import com.tf.writefilter.Debug;
import com.tf.writefilter.FilterException;
import com.tf.writefilter.FilterHandler;
import com.tf.writefilter.FilterOptions;
import com.tf.writefilter.xmlmodel.ModelImporter;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.DocumentModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.stream.XMLStreamException;

import org.w3c.dom.Document;

/**
 * An implementation of ModelImporter. This class uses the JTidy library to
 * convert a given HTML stream to the document model.
 *
 */
public class HtmlImporter extends Properties implements ModelImporter {
	private static final long serialVersionUID = 1495921320302101233L;
	
	/**
	 * Taken from the builder's context at the end of each parseDocument.
	 */
	private DrawingContainer drawing;
	/**
	 * When true at parse time, parseDocument marks the built model's settings for conversion.
	 */
	private boolean converting = false;
	private String sourceName = null;
	/**
	 * Cache filled by toBytes and cleared at the start of every parseDocument.
	 */
	private byte[] outputBytes;
	/**
	 * Once set, parseStream skips charset detection; setEncoding also copies it into the "charset"
	 * option.
	 */
	private String encoding = null;

	private DocumentModel model = null;

	/**
	 * a size of stream buffer
	 */
	private static final int BUFFER_SIZE = 4096;

	static {
		// parse a small sample document once when the class is loaded
		new Tidy().parseDOM(new ByteArrayInputStream("<html><p id=\"aa\">&nbsp;</p></html>".getBytes()), null);
	}

	/**
	 * Construct object.
	 */
	public HtmlImporter() {
		// Null means the table has no defaults.
		this(null);
	}

	/**
	 * Construct object with default properties, which are passed to JTidy.
	 */
	public HtmlImporter(Properties props) {
		super(props);
	}
	
	@Override
	public byte[] convertToBytes(InputStream is) throws FilterException {
		// Must be set before parsing, because parseDocument reads it right after building the
		// model.
		converting = true;
		
		try {
			// No detection here: the input is always read as UTF-8.
			parseDocument(is, "UTF-8");
		} catch (IOException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(1);
			
		} catch (XmlModelException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(2);
		}

		// Returns null even on success; the serialized model is obtained through toBytes.
		return null;
	}

	@Override
	public void parseStream(InputStream is, String sourceName, FilterOptions options) throws FilterException {
		Tidy tidy = new Tidy();

		this.sourceName = sourceName;
		try {
			// Detection runs only when no encoding was set beforehand, and the detected value is
			// kept for later calls.
			if (getEncoding() == null) {
				if (is.markSupported() == false) {
					throw new IllegalArgumentException("InputStream must markSupported...");
				}
				// Uses the currently available byte count as the read limit, so the stream can be
				// rewound after detection and parseDocument sees the document from its start.
				is.mark(is.available());
				setEncoding(tidy.getDocumentCharset(is));
				is.reset();
				// Falls back to UTF-8 when the stream declares no charset.
				if (getEncoding() == null) {
					setEncoding("UTF-8");
				}
			}
			parseDocument(is, getEncoding());
		} catch (IOException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(1, sourceName != null ? new XFile(sourceName) : null);

		} catch (XmlModelException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(2, sourceName != null ? new XFile(sourceName) : null);
		}
		
	}

	@Override
	public void parseSource(DataSource source, String sourceName, FilterOptions options) throws FilterException {
		Tidy tidy = new Tidy();

		this.sourceName = sourceName;
		try {
			InputStream is = new DataSourceInputStream(source);

			// get encoding from source
			is.mark(is.available());
			// Unlike parseStream, the detected charset is passed on as is, null included, and is
			// not stored in the encoding field.
			String encoding = tidy.getDocumentCharset(is);
			is.reset();
			
			parseDocument(is, encoding);

			is.close();
		} catch (IOException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(1, sourceName != null ? new XFile(sourceName) : null);

		} catch (XmlModelException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(2, sourceName != null ? new XFile(sourceName) : null);
		}
	}

	@Override
	public void parseFile(XFile file, FilterOptions options) throws FilterException {
		Tidy tidy = new Tidy();

		this.sourceName = file.getAbsolutePath();
		try {
			InputStream is = XFUtil.getInputStream(file);
			// Detection consumes this stream, so the file is opened a second time for parsing
			// instead of using mark and reset.
			String encoding = tidy.getDocumentCharset(is);
			is.close();

			is = XFUtil.getInputStream(file);
			parseDocument(is, encoding);
			is.close();
		} catch (IOException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(1, file);

		} catch (XmlModelException e) {
			if (Debug.enabled) {
				e.printStackTrace();
			}
			throw new FilterException(2, file);
		}
	}

	public Hashtable getTagTable() {
		return null;
	}

	public DrawingContainer getDrawing() {
		return drawing;
	}
	
	/**
	 * do nothing.
	 */
	public void setHandler(FilterHandler handler) {
	}

	/**
	 * do nothing.
	 */
	public FilterHandler getHandler() {
		return null;
	}

	private void parseDocument(InputStream is, String encoding)
			throws IOException, XmlModelException, FilterException {
		Tidy tidy = new Tidy();

		// Set configs for JTidy Object
		outputBytes = null;

		// Written into this table before Tidy reads its configuration from it, so every parse
		// carries this entry and it replaces any earlier value under the key.
		put("new-inline-tags", "ruby, rb, rt, rp");
		tidy.setConfigurationFromProps(this);
		tidy.setDocumentCharset(encoding);
		// Tidy's messages go to an in-memory buffer that is never read.
		tidy.setErrout(new PrintWriter(new ByteArrayOutputStream()));

		Document domDoc = tidy.parseDOM(is, null);

		if (domDoc == null) {
			// This FilterException is not caught by the entry points' IOException and
			// XmlModelException handlers, so it reaches their callers unchanged.
			throw new FilterException(2);
		}

		if (Debug.enabled) {
			tidy.pprint(domDoc, System.out);
		}
		DomModelBuilder domBuilder = new DomModelBuilder();

		// doc는 model로 변환하여준다.
		model = domBuilder.build(domDoc, this);

		if (isConverting() && model != null) {
			model.getSettings().setForConversion(true);
		}

		drawing = domBuilder.getContext().getDocument().getDrawingManager().getDrawingContainer();
	}

	/**
	 * Reads up to BUFFER_SIZE bytes under a mark and resets, leaving the caller's position
	 * unchanged. It decodes them with the platform default charset and checks whether the whole
	 * text between a '<' and the next '>' is html, body, head or table, ignoring case. For example
	 * "<HTML>" yields the token "HTML" and returns true, while "<html lang=en>" yields "html
	 * lang=en" and does not match. An I/O error yields false.
	 */
	public static final boolean isHtmlStream(InputStream is, String encoding) {
		char c;
		byte[] byteBuf = new byte[BUFFER_SIZE];

		try {
			is.mark(BUFFER_SIZE);
			int n = is.read(byteBuf, 0, BUFFER_SIZE);
			is.reset();

			// An immediate end of stream means no bytes to inspect.
			if (n < 0) {
				return false;
			}

			String s = new String(byteBuf, 0, n);

			int length = s.length();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < length; i++) {
				c = s.charAt(i);
				switch (c) {
				case '<':
					// Restarts collection, so only the text after the latest '<' is compared.
					buf.delete(0, buf.length());
					break;

				case '>':
					String token = buf.toString();
					if (token.equalsIgnoreCase("html") || token.equalsIgnoreCase("body")
							|| token.equalsIgnoreCase("head") || token.equalsIgnoreCase("table")) {
						is.reset();
						return true;
					} else {
						buf.delete(0, buf.length());
					}
					break;

				default:
					buf.append(c);
				}
			}
		} catch (IOException ioe) {
		}

		return false;
	}

	/**
	 * Runs the same tag scan as isHtmlStream over the first BUFFER_SIZE bytes of the array, or all
	 * of them if fewer; no stream is involved.
	 */
	public static final boolean isHtmlBytes(byte[] buff) {
		char c;
		int n = (buff.length < BUFFER_SIZE) ? buff.length : BUFFER_SIZE;

		String s = new String(buff, 0, n);

		int length = s.length();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < length; i++) {
			c = s.charAt(i);
			switch (c) {
			case '<':
				buf.delete(0, buf.length());
				break;

			case '>':
				String token = buf.toString();
				if (token.equalsIgnoreCase("html") || token.equalsIgnoreCase("body") || token.equalsIgnoreCase("head")
						|| token.equalsIgnoreCase("table")) {
					return true;
				} else {
					buf.delete(0, buf.length());
				}
				break;

			default:
				buf.append(c);
			}
		}

		return false;
	}

	/**
	 * Write the output bytes to a file
	 *
	 * @param filename
	 *            the file name.
	 * @exception IOException
	 *                if an I/O error occurs
	 */
	public void writeToFile(String filename) throws IOException, XmlModelException {
		// Writes the same bytes that toBytes returns, so a model must have been parsed first.
		OutputStream os = XFUtil.getOutputStream(new XFile(filename));
		os.write(toBytes());
		os.close();
	}

	/**
	 * Set whether the document is being converted to another format.
	 */
	public void setConverting(boolean converting) {
		this.converting = converting;
	}

	public boolean isConverting() {
		return converting;
	}
	
	public void finish() {
	}

	public String getSourceName() {
		return sourceName;
	}

	/**
	 * Returns the live table, so changes made through it affect the Tidy configuration of the next
	 * parse.
	 */
	public Properties getProperties() {
		return this;
	}
	
	public void mergeProperties(Properties p) {
		this.putAll(p);
	}

	public void putOption(String key, String value) {
		put(key, value);
	}
	
	/**
	 * Serializes the model once and reuses the bytes until the next parse; returns null when
	 * nothing has been parsed.
	 */
	public byte[] toBytes() throws IOException, XmlModelException {
		if (model == null) {
			return null;
		}
		
		if (outputBytes == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				model.write(XmlWriterFactory.createWriter(out));
			} catch (XMLStreamException e) {
				// Wraps the stream error with its cause kept, so callers handle a single exception
				// type.
				IOException e2 = new IOException(e.getMessage());
				e2.initCause(e);
				throw e2;
			}
			
			outputBytes = out.toByteArray();
		}

		return outputBytes;
	}
	
	public DocumentModel getModel() {
		return model;
	}

	public String getEncoding() {
		return encoding;
	}

	/**
	 * A null argument clears the field but leaves any earlier "charset" entry in the table.
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
		if (encoding != null) {
			putOption("charset", encoding);
		}
	}
}
