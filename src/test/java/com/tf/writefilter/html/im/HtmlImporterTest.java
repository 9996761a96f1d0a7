/*
 * Checks that HtmlImporter turns HTML into model XML. The cases cover the title, paragraphs with
 * collapsed whitespace, line breaks, character formatting, hyperlink fields, list numbering, CSS
 * precedence, nested blocks, tables, the several entry points and their error messages. Most tests
 * pass a string through importHtml, which parses its UTF-8 bytes with parseStream and decodes
 * toBytes as UTF-8, then assert on substrings of the result. This class leaves
 * Configuration.html2docEnabled as it is, and its table expectations use the plain form nested
 * inside a paragraph run.
 */
package com.tf.writefilter.html.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.io.DataSource;
import com.tf.io.XFile;
import com.tf.writefilter.FilterException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlImporterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Imports the HTML through parseStream and returns the model XML. */
    static String importHtml(String html) throws Exception {
        // A fresh importer per call, so no state carries over between imports.
        HtmlImporter importer = new HtmlImporter();
        importer.parseStream(new ByteArrayInputStream(html.getBytes("UTF-8")), null, null);
        return new String(importer.toBytes(), "UTF-8");
    }

    @Test
    public void importsTitleParagraphsAndLineBreak() throws Exception {
        String xml = importHtml("<html><head><title>My title</title></head>"
                + "<body><p>First   paragraph</p><p>Second<br>line</p></body></html>");
        assertTrue(xml.contains("<title>My title</title>"));
        // The three spaces in "First   paragraph" collapse to one.
        assertTrue(xml.contains("<w:t xml:space=\"preserve\">First paragraph</w:t>"));
        // (?s) lets .* cross newlines. The break, of type 1, must sit between "Second" and "line"
        // after a paragraph start.
        assertTrue(xml.matches("(?s).*<w:p[ >].*Second.*<w:br w:type=\"1\".*line.*"));
        // The title text goes only to the title element and never into a text run.
        assertFalse(xml.contains("My title</w:t>"));
    }

    @Test
    public void recognisesHtmlStartsOnly() throws Exception {
        byte[] html = "<!DOCTYPE x>\n<html><body>x</body></html>".getBytes("UTF-8");
        byte[] text = "just <b>text</b>, no document".getBytes("UTF-8");
        assertTrue(HtmlImporter.isHtmlBytes(html));
        // Tags inside plain text don't count. Only a document-like start is recognised.
        assertFalse(HtmlImporter.isHtmlBytes(text));
        InputStream stream = new ByteArrayInputStream(html);
        assertTrue(HtmlImporter.isHtmlStream(stream, null));
        // After the check the stream is back at its first byte, so detection doesn't use up the
        // input.
        assertEquals('<', stream.read());
        assertFalse(HtmlImporter.isHtmlStream(new ByteArrayInputStream(text), null));
    }

    @Test
    public void characterFormattingReachesRunProperties() throws Exception {
        // Each inline tag gives a run with one property, and text after the font element comes out
        // as a run with no rPr.
        String xml = importHtml("<body><p><b>B</b><i>I</i><u>U</u><s>S</s><sub>2</sub>"
                + "<font face=\"Arial\" color=\"#00ff00\" size=\"7\">F</font>plain</p></body>");
        assertTrue(xml.contains("<w:rPr><w:b w:val=\"true\"/></w:rPr><w:t xml:space=\"preserve\">B<"));
        assertTrue(xml.contains("<w:rPr><w:i w:val=\"true\"/></w:rPr><w:t xml:space=\"preserve\">I<"));
        assertTrue(xml.contains("<w:rPr><w:u w:val=\"2\"/></w:rPr><w:t xml:space=\"preserve\">U<"));
        assertTrue(xml.contains("<w:rPr><w:strike w:val=\"true\"/></w:rPr><w:t xml:space=\"preserve\">S<"));
        assertTrue(xml.contains("<w:rPr><w:vertAlign w:val=\"subscript\"/></w:rPr><w:t xml:space=\"preserve\">2<"));
        // face fills all three font slots. #00ff00 loses its '#' and becomes 00FF00. size 7 maps
        // to sz 72.
        assertTrue(xml.contains("<w:rPr><w:asciiFont w:val=\"Arial\"/><w:eastAsiaFont w:val=\"Arial\"/>"
                + "<w:hAnsiFont w:val=\"Arial\"/><w:color w:val=\"00FF00\"/><w:sz w:val=\"72\"/></w:rPr>"
                + "<w:t xml:space=\"preserve\">F<"));
        assertTrue(xml.contains("<w:r><w:t xml:space=\"preserve\">plain</w:t>"));
    }

    @Test
    public void linkBecomesHyperlinkField() throws Exception {
        String xml = importHtml("<body><p>see <a href=\"http://h/x\">there</a> now</p></body>");
        // The href is quoted with &quot; inside the instruction, and the text after the link goes
        // back to an ordinary run.
        assertTrue(xml.contains("<w:fldSimple w:instr=\"HYPERLINK &quot;http://h/x&quot;\"><w:r>"
                + "<w:t xml:space=\"preserve\">there</w:t></w:r></w:fldSimple><w:r><w:t xml:space=\"preserve\"> now"));
    }

    @Test
    public void listsGetReferencesAndOneDefinitionEach() throws Exception {
        String xml = importHtml("<body><ol><li>a<ul><li>b</li></ul></li></ol><ul><li><img src=\"i.gif\"></li></ul>"
                + "<ul><li>c</li></ul><p>after</p></body>");
        // The outer ol item is at level 0 with indent 360. The nested ul item below shares numId 0
        // at level 1 with indent 720, so 360 per level.
        assertTrue(xml.contains("<w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"0\"/></w:numPr>"
                + "<w:ind w:val=\"360\"/></w:pPr><w:r><w:t xml:space=\"preserve\">a<"));
        assertTrue(xml.contains("<w:numPr><w:ilvl w:val=\"1\"/><w:numId w:val=\"0\"/></w:numPr>"
                + "<w:ind w:val=\"720\"/></w:pPr><w:r><w:t xml:space=\"preserve\">b<"));
        // The third list gets numId 2, and the numbering section lists definitions for 0 (decimal)
        // and 2 (bullet).
        assertTrue(xml.contains("<w:numId w:val=\"2\"/></w:numPr><w:ind w:val=\"360\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">c<"));
        assertTrue(xml.contains("<w:numbering><w:num w:numId=\"0\"><w:numFmt w:val=\"decimal\"/></w:num>"
                + "<w:num w:numId=\"2\"><w:numFmt w:val=\"bullet\"/></w:num></w:numbering>"));
        // The paragraph after the lists has an empty pPr and no numPr.
        assertTrue(xml.contains("<w:p><w:pPr></w:pPr><w:r><w:t xml:space=\"preserve\">after"));
    }

    @Test
    public void cssRulesAttributesAndPrecedence() throws Exception {
        String xml = importHtml("<html><head><style>p { text-align: right; margin-left: 1cm } "
                + ".c { text-align: center; margin-left: 10px }</style></head><body>"
                + "<p>element</p><p class=\"c\">klass</p><p class=\"c\" style=\"text-align:justify;margin-left:36\">own</p>"
                + "<h1 align=\"center\">head</h1><p style=\"margin-left:2pt\">pt</p></body></html>");
        // The element rule applies: right gives jc 2, and 1cm becomes 567.
        assertTrue(xml.contains("<w:pPr><w:jc w:val=\"2\"/><w:ind w:val=\"567\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">element<"));
        // The class rule beats the element rule: center gives jc 1, and 10px becomes 150, that is
        // 15 per pixel.
        assertTrue(xml.contains("<w:pPr><w:jc w:val=\"1\"/><w:ind w:val=\"150\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">klass<"));
        // The style attribute beats the class: justify gives jc 3, and a bare 36 stays 36.
        assertTrue(xml.contains("<w:pPr><w:jc w:val=\"3\"/><w:ind w:val=\"36\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">own<"));
        // The align attribute centres h1, p's margin doesn't reach it, and its text is bold.
        assertTrue(xml.contains("<w:pPr><w:jc w:val=\"1\"/></w:pPr><w:r><w:rPr><w:b w:val=\"true\"/></w:rPr>"
                + "<w:t xml:space=\"preserve\">head<"));
        // 2pt becomes 40, that is 20 per point, while the p rule's right alignment still applies.
        assertTrue(xml.contains("<w:pPr><w:jc w:val=\"2\"/><w:ind w:val=\"40\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">pt<"));
    }

    @Test
    public void blockquoteAndDivNestTheirParagraphs() throws Exception {
        String xml = importHtml("<body><blockquote style=\"text-align:center\"><div align=\"right\">"
                + "<p>in div</p></div><p>in quote</p></blockquote><p>outside</p></body>");
        // The blockquote and div each become a nestedBlock with their own pPr. A paragraph takes
        // the alignment of its nearest block, right (2) inside the div and center (1) in the
        // quote.
        assertTrue(xml.contains("<w:body><nestedBlock first=\"true\"><w:pPr><w:jc w:val=\"1\"/></w:pPr>"
                + "<nestedBlock><w:pPr><w:jc w:val=\"2\"/></w:pPr><w:p><w:pPr><w:jc w:val=\"2\"/></w:pPr><w:r>"
                + "<w:t xml:space=\"preserve\">in div</w:t></w:r></w:p></nestedBlock>"
                + "<w:p><w:pPr><w:jc w:val=\"1\"/></w:pPr><w:r><w:t xml:space=\"preserve\">in quote</w:t></w:r></w:p>"
                + "</nestedBlock><w:p><w:pPr></w:pPr><w:r><w:t xml:space=\"preserve\">outside<"));
    }

    @Test
    public void tablesKeepRowsCellsAndTheirText() throws Exception {
        String xml = importHtml("<body><table><tr><td>a1</td><td>a2</td></tr><tr><td>b1"
                + "<table><tr><td>inner</td></tr></table></td></tr></table><p>after</p></body>");
        // The table sits in a run of a first paragraph with width 8505.0. The inner table's row is
        // placed as a further row of the outer table after b1's row.
        assertTrue(xml.contains("<w:p first=\"true\"><w:pPr></w:pPr><w:r><w:tbl><w:tblPr><w:tblW w:val=\"8505.0\"/>"
                + "<w:tblWType w:val=\"3\"/></w:tblPr><w:tr><w:tc><w:tcPr></w:tcPr><w:p><w:r>"
                + "<w:t xml:space=\"preserve\">a1</w:t></w:r></w:p></w:tc><w:tc><w:tcPr></w:tcPr><w:p><w:r>"
                + "<w:t xml:space=\"preserve\">a2</w:t></w:r></w:p></w:tc></w:tr><w:tr><w:tc><w:tcPr></w:tcPr><w:p><w:r>"
                + "<w:t xml:space=\"preserve\">b1</w:t></w:r></w:p></w:tc></w:tr><w:tr><w:tc><w:tcPr></w:tcPr><w:p><w:r>"
                + "<w:t xml:space=\"preserve\">inner</w:t></w:r></w:p></w:tc></w:tr></w:tbl></w:r></w:p>"
                + "<w:p><w:pPr></w:pPr><w:r><w:t xml:space=\"preserve\">after<"));
    }

    @Test
    public void entryPointsAndTheirErrors() throws Exception {
        String html = "<html><head><meta charset=\"EUC-KR\"><title>t</title></head><body><p>\uD55C\uAD6D\uC5B4</p></body></html>";
        // The bytes are EUC-KR, so the Korean text only comes out right if the meta charset is
        // used to decode them.
        final byte[] bytes = html.getBytes("EUC-KR");

        HtmlImporter importer = new HtmlImporter();
        importer.parseStream(new ByteArrayInputStream(bytes), "x.html", null);
        assertTrue(new String(importer.toBytes(), "UTF-8").contains("\uD55C\uAD6D\uC5B4</w:t>"));

        try {
            // parseStream rejects a stream that can't mark with IllegalArgumentException, while
            // the ByteArrayInputStream above can mark.
            new HtmlImporter().parseStream(new FilterInputStream(new ByteArrayInputStream(bytes)) {
                public boolean markSupported() {
                    return false;
                }
            }, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        importer = new HtmlImporter();
        // parseSource reads through the DataSource's stream and decodes the same text.
        importer.parseSource(new DataSource() {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(bytes);
            }
        }, null, null);
        assertTrue(new String(importer.toBytes(), "UTF-8").contains("\uD55C\uAD6D\uC5B4</w:t>"));

        File file = folder.newFile("in.html");
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        importer = new HtmlImporter();
        importer.parseFile(new XFile(file.getPath()), null);
        File written = new File(folder.getRoot(), "out.xml");
        // toBytes runs before writeToFile, the order this test uses to get the file written.
        importer.toBytes();
        importer.writeToFile(written.getPath());
        assertTrue(new String(Files.readAllBytes(written.toPath()), "UTF-8").contains("\uD55C\uAD6D\uC5B4</w:t>"));

        importer = new HtmlImporter();
        // convertToBytes returns null here and leaves its result to toBytes, which marks the
        // output with forConversion true.
        assertEquals(null, importer.convertToBytes(new ByteArrayInputStream("<p>utf \u00e9</p>".getBytes("UTF-8"))));
        String xml = new String(importer.toBytes(), "UTF-8");
        assertTrue(xml.contains("utf \u00e9</w:t>") && xml.contains("<w:forConversion w:val=\"true\""));

        try {
            importHtml("<html><body>   </body></html>");
            fail();
        } catch (FilterException e) {
            // A body with only whitespace fails with a message containing "2".
            assertTrue(e.getMessage().contains("2"));
        }
        try {
            new HtmlImporter().parseFile(new XFile(new File(folder.getRoot(), "missing.html").getPath()), null);
            fail();
        } catch (FilterException e) {
            // A file that doesn't exist fails with a message containing "1".
            assertTrue(e.getMessage().contains("1"));
        }
    }
}
