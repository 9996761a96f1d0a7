/*
 * Turns a parsed HTML DOM into a WordDocument by walking the nodes depth first and calling a new
 * XmlModelControl for each. Text is collapsed and added. Block tags end the current section and
 * save and restore properties around their children. Character tags save character properties,
 * then set one format. Style elements register CSS rules, which are looked up by tag and class
 * when scopes are pushed. If the control has an html2doc manager, tables, cells and aligned images
 * become the manager's cells rather than table model objects.
 */
package com.tf.writefilter.html.im;

import com.tf.writefilter.html.im.css.CssStyleSet;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.Container;
import com.tf.writefilter.xmlmodel.w.Field;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableRow;
import com.tf.writefilter.xmlmodel.w.WordDocument;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks the DOM that JTidy builds and drives an XmlModelControl, which builds the document model.
 */
public class DomModelBuilder {
	/**
	 * PARAGRAPHS tags each make one paragraph, NESTINGS tags open a nested block, and
	 * CHARACTER_FORMATS tags only change character properties. All three lists are matched against
	 * the lower-cased tag name.
	 */
	private static final List PARAGRAPHS = Arrays.asList(new String[] { "p", "h1", "h2", "h3", "h4", "h5", "h6",
			"li", "pre", "address", "dt", "dd" });
	private static final List NESTINGS = Arrays.asList(new String[] { "blockquote", "ul", "ol", "dl" });
	private static final List CHARACTER_FORMATS = Arrays.asList(new String[] { "b", "strong", "i", "em", "u", "ins",
			"s", "strike", "del", "sub", "font" });
	/** The point sizes of the font sizes 1 to 7. */
	private static final float[] FONT_SIZES = { 8, 10, 12, 14, 18, 24, 36 };

	private XmlModelControl control;
	/** The alignment of the open html2doc cell group. */
	private String groupAlign = null;
	/** How many html2doc cells are open. */
	private int cellDepth = 0;

	public WordDocument build(Document document, HtmlImporter importer) throws XmlModelException {
		control = new XmlModelControl(importer.getSourceName(), importer.getProperties());
		walkFrom(document.getFirstChild());
		// If applyPendingStyles returns false, the document counts as empty and the build fails
		// before finish runs.
		if (!control.applyPendingStyles()) {
			throw new XmlModelException("the document has no content");
		}
		control.finish();
		return control.getDocument();
	}

	public XmlModelControl getContext() {
		return control;
	}

	/**
	 * Walks the node and its following siblings. An image framed by html2doc takes the siblings
	 * after it into the frame's second cell.
	 */
	private void walkFrom(Node node) {
		for (; node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.TEXT_NODE) {
				text(node.getNodeValue());
			} else if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				AttributeSource source = new AttributeSource(element.getAttributes());
				String align = source.getAttributeValue("align");
				// The framed path is taken only when cellDepth is 0, so an aligned image inside an
				// html2doc cell is handled as a plain img.
				if (element.getTagName().equalsIgnoreCase("img") && control.getNHNManager() != null && cellDepth == 0
						&& ("left".equalsIgnoreCase(align) || "right".equalsIgnoreCase(align))) {
					framedImage(source, align, node.getNextSibling());
					// The return is required because framedImage has already walked every
					// following sibling; continuing the loop would add them a second time.
					return;
				}
				element(element, element.getTagName().toLowerCase(), source);
			} else {
				// Nodes that are neither text nor elements, such as the document node, are
				// skipped, but their children are still walked.
				walkFrom(node.getFirstChild());
			}
		}
	}

	private void text(String text) {
		// Whitespace-only text is dropped. Other text has each whitespace run collapsed to one
		// space, so "a \n  b" becomes "a b"; edge spaces remain as single spaces.
		if (text == null || text.trim().length() == 0) {
			return;
		}
		control.addStyledText(text.replaceAll("[ \t\r\n\f]+", " "));
	}

	private void element(Element element, String tag, AttributeSource source) {
		NHNManager nhn = control.getNHNManager();

		if (tag.equals("title")) {
			control.setTitleFlag(true);
			control.setTitleTextFlag(true);
			walkFrom(element.getFirstChild());
			control.setTitleFlag(false);
			control.setTitleTextFlag(false);
		} else if (tag.equals("style") || tag.equals("script")) {
			control.setIgnoreTextFlag(true);
			if (tag.equals("style")) {
				// The rules are read from the element's direct text before the children are walked
				// with text ignored, so the CSS never becomes document text.
				registerRules(textOf(element));
			}
			walkFrom(element.getFirstChild());
			control.setIgnoreTextFlag(false);
		} else if (tag.equals("body")) {
			control.setBodyFlag(true);
			control.ensureRootElement();
			walkFrom(element.getFirstChild());
		} else if (PARAGRAPHS.contains(tag)) {
			// A two-letter tag starting with h is h1 to h6 here and is set bold.
			boolean heading = tag.length() == 2 && tag.charAt(0) == 'h';
			// Ending the section before and after the children keeps surrounding text out of this
			// paragraph. Properties are restored only after the scopes are popped.
			control.endSection();
			control.saveParaProps();
			control.saveCharProps();
			if (heading) {
				control.setBold(true);
			}
			pushScopes(tag, source);
			walkFrom(element.getFirstChild());
			control.endSection();
			popScopes();
			control.restoreCharProps();
			control.restoreParaProps();
		} else if (tag.equals("div")) {
			control.endSection();
			control.saveParaProps();
			pushScopes(tag, source);
			// The container that was current before the div is kept here and set back after
			// endContainer.
			Container previous = control.currentContainer;
			control.beginContainer(source);
			walkFrom(element.getFirstChild());
			control.endSection();
			control.endContainer();
			control.setCurrentContainer(previous);
			popScopes();
			control.restoreParaProps();
		} else if (NESTINGS.contains(tag)) {
			boolean list = tag.equals("ul") || tag.equals("ol");
			control.endSection();
			control.saveParaProps();
			pushScopes(tag, source);
			// The source pushed here styles the block that beginNesting opens; it is popped only
			// after endNesting.
			control.pushStyleSource(source);
			control.beginNesting();
			if (list) {
				control.getStyleRegistry().startList(tag.equals("ol"));
			}
			walkFrom(element.getFirstChild());
			control.endSection();
			if (list) {
				control.getStyleRegistry().endList();
			}
			control.endNesting();
			control.popStyleSource();
			popScopes();
			control.restoreParaProps();
		} else if (tag.equals("br")) {
			control.addLineBreak();
		} else if (setCharacterFormat(tag, source)) {
			walkFrom(element.getFirstChild());
			control.restoreCharProps();
		} else if (tag.equals("a") && source.getAttributeValue("href") != null) {
			// An a element with an href becomes a HYPERLINK field quoting the href as written; an
			// a without an href is walked as a plain element.
			control.beginField(new Field("HYPERLINK \"" + source.getAttributeValue("href") + "\""));
			walkFrom(element.getFirstChild());
			control.endField();
		} else if (tag.equals("table") && nhn != null) {
			String align = source.getAttributeValue("align");
			control.endSection();
			// In html2doc mode a table is one cell of the manager. When beginCell returns
			// MODE_OPEN, the table's align, or "left" if it has none, becomes the align used by
			// later td and th cells.
			int mode = nhn.beginCell(align != null ? align : "left");
			if (mode == NHNManager.MODE_OPEN) {
				groupAlign = align != null ? align : "left";
			}
			walkFrom(element.getFirstChild());
			control.endSection();
			nhn.finishCell(mode);
		} else if ((tag.equals("td") || tag.equals("th")) && nhn != null) {
			control.endSection();
			// A cell takes the group align, not its own align. cellDepth counts the open cells so
			// that aligned images inside them are not framed.
			int mode = nhn.beginCell(groupAlign);
			cellDepth++;
			walkFrom(element.getFirstChild());
			cellDepth--;
			control.endSection();
			nhn.finishCell(mode);
		} else if (tag.equals("table")) {
			table(element);
		} else if (tag.equals("tr") && control.isTableFlag()) {
			// A row or cell that arrives before any table object exists creates one, so addRow and
			// addCell always have a table.
			if (control.currentTable == null) {
				control.currentTable = new Table();
			}
			control.currentTable.addRow(new TableRow());
			walkFrom(element.getFirstChild());
		} else if ((tag.equals("td") || tag.equals("th")) && control.isTableFlag()) {
			if (control.currentTable == null) {
				control.currentTable = new Table();
			}
			control.currentTable.addCell(new TableCell());
			boolean inCell = control.isTableCellFlag();
			control.setTableCellFlag(true);
			walkFrom(element.getFirstChild());
			control.setTableCellFlag(inCell);
		} else if (tag.equals("img")) {
			if (nhn != null && source.getAttributeValue("src") != null) {
				addImage(source.getAttributeValue("src"));
			}
		} else {
			walkFrom(element.getFirstChild());
		}
	}

	/**
	 * A table without html2doc. A table inside a table adds its rows to the outer one.
	 */
	private void table(Element element) {
		boolean inTable = control.isTableFlag();
		control.endSection();
		if (!inTable) {
			control.saveTableProps();
			control.restoreTableProps();
		}
		control.setTableFlag(true);
		walkFrom(element.getFirstChild());
		control.setTableFlag(inTable);
		// addTable and endTable run only for the outermost table, after every nested row has been
		// added.
		if (!inTable) {
			control.addTable();
			control.endTable();
		}
	}

	/**
	 * Saves the character attributes and sets the tag's format; false, with nothing saved, for a
	 * tag that is no character format.
	 */
	private boolean setCharacterFormat(String tag, AttributeSource source) {
		if (!CHARACTER_FORMATS.contains(tag)) {
			return false;
		}
		control.saveCharProps();
		if (tag.equals("b") || tag.equals("strong")) {
			control.setBold(true);
		} else if (tag.equals("i") || tag.equals("em")) {
			control.setItalic(true);
		} else if (tag.equals("u") || tag.equals("ins")) {
			control.setUnderline(true);
		} else if (tag.equals("sub")) {
			control.setSubscript(true);
		} else if (!tag.equals("font")) {
			control.setStrike(true);
		} else {
			String face = source.getAttributeValue("face");
			String color = source.getAttributeValue("color");
			String size = source.getAttributeValue("size");
			if (face != null) {
				control.setFontName(face);
			}
			try {
				if (color != null && color.startsWith("#") && color.length() == 7) {
					// Only the form "#rrggbb" is read; color names and short forms are ignored.
					control.setColor(new Color(Integer.parseInt(color.substring(1), 16)));
				}
				// Sizes 1 to 7 index FONT_SIZES, so size 3 gives 12 points. "+1" parses as 1 and
				// gives 8 points. Out-of-range values set nothing. A bad color also skips the
				// size, because both are read in one try block.
				int fontSize = size != null ? Integer.parseInt(size.trim()) : 0;
				if (fontSize >= 1 && fontSize <= 7) {
					control.getCharProps().setFontSize(FONT_SIZES[fontSize - 1]);
				}
			} catch (NumberFormatException e) {
				// an unreadable color or size is ignored
			}
		}
		return true;
	}

	/**
	 * The element rule, the class rule, then the element's own attributes.
	 */
	private void pushScopes(String tag, AttributeSource source) {
		String className = source.getAttributeValue("class");
		// Three scopes are always pushed, with null standing for a missing rule or class, so that
		// popScopes can pop exactly three.
		control.newCssScope(control.getStyleByKey(tag));
		control.newCssScope(className != null ? control.getStyleByName(className) : null);
		control.newCssScope(source);
	}

	private void popScopes() {
		control.popCssScope();
		control.popCssScope();
		control.popCssScope();
	}

	/**
	 * Registers the rules of a style sheet: ".name" by name, a plain element name by key.
	 * Other selectors are ignored.
	 */
	private void registerRules(String css) {
		// Comments and HTML comment markers are removed before splitting on "}", so "h1, .note {
		// color: red }" gives one rule whose two selectors share the parsed declarations.
		String[] rules = css.replaceAll("(?s)/\\*.*?\\*/", "").replace("<!--", "").replace("-->", "").split("}");
		for (int i = 0; i < rules.length; i++) {
			int brace = rules[i].indexOf('{');
			if (brace < 0) {
				continue;
			}
			CssStyleSet declarations = StyleParser.parse(rules[i].substring(brace + 1));
			String[] selectors = rules[i].substring(0, brace).split(",");
			for (int j = 0; j < selectors.length; j++) {
				String selector = selectors[j].trim();
				// ".note" is registered by the name "note". "H1" is registered by the key "h1" but
				// keeps "H1" as its selector name. "div p" and "a:hover" match neither pattern.
				if (selector.matches("\\.[\\w-]+")) {
					control.registerStyle(new CssRule(selector.substring(1), declarations));
				} else if (selector.matches("[A-Za-z][A-Za-z0-9]*")) {
					control.registerStyleByKey(selector.toLowerCase(), new CssRule(selector, declarations));
				}
			}
		}
	}

	private static String textOf(Element element) {
		StringBuffer text = new StringBuffer();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Only the values of direct children are joined; nested elements add nothing.
			if (child.getNodeValue() != null) {
				text.append(child.getNodeValue());
			}
		}
		return text.toString();
	}

	/**
	 * Loads the image through the html2doc manager; a relative path is resolved against the
	 * configuration's base URL.
	 */
	private void addImage(String src) {
		String baseUrl = control.getConfiguration().getBaseUrl();
		// With the base "/site" and the src "img/a.png" the path becomes "/site/img/a.png". An
		// absolute src, or a missing base URL, leaves src unchanged.
		String path = (baseUrl == null || new File(src).isAbsolute()) ? src : new File(baseUrl, src).getPath();
		byte[] data = control.getNHNManager().requestImage(path);
		if (data != null) {
			control.getDocument().getDrawingManager().getDrawingContainer().add(data);
			Run run = new Run();
			run.setImage(data);
			control.addContent(run);
		}
	}

	/**
	 * An image aligned left or right in html2doc: the image in the frame's first cell, the
	 * siblings after it in the second.
	 */
	private void framedImage(AttributeSource source, String align, Node following) {
		NHNManager nhn = control.getNHNManager();
		control.endSection();
		nhn.beginImageFrame(align);
		if (source.getAttributeValue("src") != null) {
			addImage(source.getAttributeValue("src"));
		}
		control.endSection();
		nhn.endImageFrame();
		// The remaining siblings are walked with cellDepth raised, so an aligned image among them
		// is not framed again.
		nhn.beginRightAligned(align);
		cellDepth++;
		walkFrom(following);
		cellDepth--;
		control.endSection();
		nhn.endRightAligned();
	}
}
