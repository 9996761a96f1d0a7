/*
 * Checks the html2doc form of HtmlImporter's output, where table cells get fixed widths, a
 * left-aligned image and the text after it are put together in a table, and images are loaded
 * through NHNManager with a fallback to an alternative file. The last test checks how
 * Configuration sets the html2doc flag. Configuration.html2docEnabled is static state shared
 * across tests, so turnOn sets it before each test and turnOff clears it after. The cell and table
 * helpers build the expected XML fragments, and the assertions search the imported output for
 * them.
 */
package com.tf.writefilter.html.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Html2DocTest {
    /**
     * The first placeholder is the cell width and the second is the cell text, so cell(2500, "a")
     * gives a 2500-wide cell holding one run with "a".
     */
    private static final String CELL = "<w:tc><w:tcPr><w:tcW w:w=\"%d\" w:type=\"3\"/></w:tcPr><w:p><w:pPr></w:pPr>"
            + "<w:r><w:t xml:space=\"preserve\">%s</w:t></w:r></w:p></w:tc>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void turnOn() {
        // The importer reads this static flag, so it must be set before any HtmlImporter in a test
        // parses.
        Configuration.html2docEnabled = true;
    }

    @After
    public void turnOff() {
        // Clearing the flag keeps later test classes in the same JVM from inheriting the html2doc
        // mode.
        Configuration.html2docEnabled = false;
    }

    private static String cell(int width, String text) {
        return String.format(CELL, Integer.valueOf(width), text);
    }

    private static String table(String alignment, String cells) {
        // Every expected table has width 8721.0. The alignment fragment goes inside tblPr, and an
        // empty string means the table has no w:jc element.
        return "<w:tbl><w:tblPr><w:tblW w:val=\"8721.0\"/><w:tblWType w:val=\"3\"/>" + alignment
                + "</w:tblPr><w:tr>" + cells + "</w:tr></w:tbl>";
    }

    private String importHtml(HtmlImporter importer, String html) throws Exception {
        importer.parseStream(new ByteArrayInputStream(html.getBytes("UTF-8")), null, null);
        return new String(importer.toBytes(), "UTF-8");
    }

    /**
     * Used for image and properties files, and the stream is closed so the data is fully written
     * before the importer reads the file.
     */
    private File file(String name, String content) throws Exception {
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void tablesBecomeCellGroups() throws Exception {
        String xml = importHtml(new HtmlImporter(), "<body><table align=\"right\"><tr><td>one</td><td></td>"
                + "<td>two</td><td>three</td></tr></table><table><tr><td>a</td><td>b</td></tr></table>"
                + "<table align=\"center\"><tr><td>c</td></tr></table></body>");
        // The first="true" marker is stripped so all three tables can be matched as one run of
        // text. In the right-aligned table the cells appear reversed as three, two, one, and the
        // empty cell is gone. The first cell is 2500 wide and the others are 6221, so 2500 + 6221
        // = 8721, the table width. Right gives jc 2, center gives jc 1, and no align gives no jc.
        assertTrue(xml.replace(" first=\"true\"", "").contains("<w:body>" + table("<w:jc w:val=\"2\"/>",
                cell(2500, "three") + cell(6221, "two") + cell(6221, "one"))
                + table("", cell(2500, "a") + cell(6221, "b"))
                + table("<w:jc w:val=\"1\"/>", cell(2500, "c")) + "<w:p last=\"true\">"));
    }

    @Test
    public void alignedImageFramesTheTextAfterIt() throws Exception {
        file("pic.gif", "picture");
        HtmlImporter importer = new HtmlImporter();
        // The base URL lets the relative src "pic.gif" resolve inside the temporary folder.
        importer.putOption("base-url", folder.getRoot().getPath());
        String xml = importHtml(importer, "<body><div><img src=\"pic.gif\" align=\"left\"><p>beside</p></div>"
                + "<p>below</p></body>");
        assertTrue(xml.contains(table("", "<w:tc><w:tcPr><w:tcW w:w=\"2500\" w:type=\"3\"/></w:tcPr><w:p><w:pPr>"
                + "</w:pPr><w:r><w:pict><w:binData>cGljdHVyZQ==</w:binData></w:pict></w:r></w:p></w:tc>"
                + cell(6221, "beside"))));
        // The "below" paragraph must come after the table closes, so only the aligned image's
        // sibling text is framed.
        assertTrue(xml.indexOf("below") > xml.indexOf("</w:tbl>"));
        assertEquals(1, importer.getDrawing().size());
    }

    @Test
    public void imagesLoadOrFallBackToTheAlternative() throws Exception {
        File picture = file("pic.gif", "picture");
        Properties options = new Properties();
        // A short timeout, two workers, and an alternative image to return when a picture can't be
        // loaded.
        options.put("nhn-image-timeout", "300");
        options.put("worker-thread-number", "2");
        options.put("nhn-alternative-image", file("alt.gif", "alternative").getPath());
        new NHNManager().initConfiguration(options);

        HtmlImporter importer = new HtmlImporter();
        String xml = importHtml(importer, "<body><p>x<img src=\"" + picture.getPath() + "\">y<img src=\""
                + new File(folder.getRoot(), "missing.gif").getPath() + "\"></p></body>");
        // The existing file is embedded between x and y, and the missing file yields the
        // alternative image's data.
        assertTrue(xml.contains("<w:t xml:space=\"preserve\">x</w:t></w:r><w:r><w:pict><w:binData>cGljdHVyZQ==</w:binData>"
                + "</w:pict></w:r><w:r><w:t xml:space=\"preserve\">y</w:t></w:r><w:r><w:pict>"
                + "<w:binData>YWx0ZXJuYXRpdmU=</w:binData>"));
        assertEquals("picture", new String(importer.getDrawing().get(0), "UTF-8"));
        // The drawing keeps images in document order and counts the fallback image too.
        assertEquals(2, importer.getDrawing().size());
    }

    @Test
    public void imageOfATimedOutRequestIsNotTheAnswerToTheNextOne() throws Exception {
        final File pipe = new File(folder.getRoot(), "pipe.gif");
        // The test is skipped where mkfifo can't run. Opening a FIFO for reading blocks until a
        // writer opens it.
        assumeTrue(new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor() == 0);
        Properties options = new Properties();
        options.put("nhn-image-timeout", "500");
        options.put("worker-thread-number", "1");
        options.put("nhn-alternative-image", file("alt.gif", "alternative").getPath());
        new NHNManager().initConfiguration(options);

        // The one worker waits on the pipe, so the request for late.gif times out in the queue.
        NHNManager manager = new NHNManager(null);
        // The only worker blocks on the pipe, so this request times out and gets the alternative.
        assertEquals("alternative", new String(manager.requestImage(pipe.getPath()), "UTF-8"));
        // late.gif exists, but its request waits in the queue behind the blocked worker and also
        // times out.
        assertEquals("alternative", new String(manager.requestImage(file("late.gif", "late").getPath()), "UTF-8"));
        // After 100 ms this thread opens the pipe for writing, which frees the worker to go on
        // with the queued late.gif request.
        new Thread() {
            public void run() {
                try {
                    sleep(100);
                    new FileOutputStream(pipe).close();
                } catch (Exception e) {
                }
            }
        }.start();
        // The missing file must give the alternative and not the bytes that late.gif finally
        // loaded.
        assertEquals("alternative", new String(manager.requestImage(new File(folder.getRoot(), "missing.gif").getPath()),
                "UTF-8"));
    }

    @Test
    public void configurationFileTurnsHtml2docOn() throws Exception {
        Configuration.html2docEnabled = false;
        Configuration.initConfiguration(file("on.properties", "tfo.nhn.html2doc=true\n").getPath());
        assertTrue(Configuration.html2docEnabled);
        // A properties file that doesn't exist leaves the flag as it was.
        Configuration.initConfiguration(new File(folder.getRoot(), "none.properties").getPath());
        assertTrue(Configuration.html2docEnabled);
        Configuration.initConfiguration(new Properties());
        assertTrue(Configuration.html2docEnabled);
        // A value of "no" turns the flag off.
        Configuration.initConfiguration(file("off.properties", "tfo.nhn.html2doc=no\n").getPath());
        assertFalse(Configuration.html2docEnabled);
    }
}
