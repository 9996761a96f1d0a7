/*
 * Writes tags and escaped text to a Writer. Start and end tags both go through newLine: each tag
 * that is not inline starts a new line, indented two spaces per level. The first such tag gets no
 * newline, which the atStart flag tracks. The static helpers write CSS declarations such as
 * "width:2.54cm;" to any Writer, and callers join them into a style attribute.
 */
package com.tf.writefilter.html.ex;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes HTML markup. An element that is not inline starts on a line of its own, indented by two
 * spaces a level.
 */
public class HtmlOutput {
    private Writer writer;
    private boolean atStart = true;

    public HtmlOutput(Writer writer) {
        this.writer = writer;
    }

    public void startElement(String name, int indent, boolean inline) throws IOException {
        startElementWithAttributes(name, indent, null, inline);
    }

    /**
     * The attributes are written sorted by name.
     */
    public void startElementWithAttributes(String name, int indent, Map attributes, boolean inline)
            throws IOException {
        newLine(indent, inline);
        writer.write("<" + name);
        if (attributes != null) {
            // Copying into a TreeMap orders the attributes by key, so equal maps give equal markup
            // whatever their own order. Values are escaped; keys are not.
            for (Iterator it = new TreeMap(attributes).entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                writer.write(" " + entry.getKey() + "=\"" + escape(String.valueOf(entry.getValue())) + "\"");
            }
        }
        writer.write(">");
    }

    public void endElement(String name, int indent, boolean inline) throws IOException {
        newLine(indent, inline);
        writer.write("</" + name + ">");
    }

    public void closeElement(String name, int indent) throws IOException {
        endElement(name, indent, false);
    }

    public void writeText(String text) throws IOException {
        writer.write(escape(text));
    }

    /**
     * Writes "name:value;".
     */
    public static void writeCssProperty(Writer writer, String name, String value) throws IOException {
        writer.write(name + ":" + value + ";");
    }

    /**
     * Writes "name:&lt;points&gt;pt;".
     */
    public static void writeCssNumber(Writer writer, String name, float points) throws IOException {
        writeCssProperty(writer, name, points + "pt");
    }

    private void newLine(int indent, boolean inline) throws IOException {
        if (inline) {
            return;
        }
        if (!atStart) {
            writer.write("\n");
        }
        // Cleared by the first tag that is not inline; inline tags leave it unchanged, so only the
        // output's first line lacks a leading newline.
        atStart = false;
        for (int i = 0; i < indent; i++) {
            writer.write("  ");
        }
    }

    private static String escape(String text) {
        // The ampersand must be replaced first; otherwise the entities added by the later
        // replacements would become "&amp;lt;" and so on.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
