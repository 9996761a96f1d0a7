/*
 * Builds a table cell's inline style from its width, declared borders and resolved shading. It
 * writes the cell as a td at indent level 1, then each paragraph at level 2 and each nested table
 * through TableExporter.writeTable. A paragraph becomes a p element: for each run it writes a br
 * when the run has a break, then the run's escaped text, then any table the run holds. Nested
 * tables receive the same ExportContext.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.CellBorders;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.CellWidth;
import com.tf.writefilter.xmlmodel.w.Content;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes one td: its width, borders and shading as inline CSS, then its paragraphs and tables.
 */
public class CellExporter implements HtmlConstants {
    protected static void writeCell(TableCell cell, HtmlOutput output, ExportContext context, Table table,
            int rowInx, int cellInx) throws IOException {
        CellProperties props = cell.getProperties();
        StringWriter style = new StringWriter();

        CellWidth width = props.getWidth();
        // Type 3 is twips written as centimeters: 1440 gives round(1440*100/567) = 254, so 2.54cm.
        // Type 2 is divided by 50 with integer division to give a percent: 2500 and 2525 both give
        // 50%. Any other type, or a missing width, writes no width.
        if (width != null && width.getType() == 3) {
            HtmlOutput.writeCssProperty(style, "width", HtmlUtils.toCentimeters(width.getWidth()) + "cm");
        } else if (width != null && width.getType() == 2) {
            HtmlOutput.writeCssProperty(style, "width", width.getWidth() / 50 + "%");
        }

        CellBorders borders = props.getBorders();
        if (borders != null) {
            HtmlOutput.writeCssProperty(style, "border-top", CssWriter.borderToCss(borders.getDeclaredTop()));
            HtmlOutput.writeCssProperty(style, "border-left", CssWriter.borderToCss(borders.getDeclaredLeft()));
            HtmlOutput.writeCssProperty(style, "border-bottom", CssWriter.borderToCss(borders.getDeclaredBottom()));
            HtmlOutput.writeCssProperty(style, "border-right", CssWriter.borderToCss(borders.getDeclaredRight()));
        }

        // Shading is not read from props directly; the resolver gets props and the table's style
        // id, which is null when the table has no properties.
        Shading shading = (Shading) context.getStyleResolver().resolveCellValue(props, CellProperties.SHADING,
                table.getProperties() != null ? table.getProperties().getStyleId() : null);
        CssWriter.writeShading(style, shading);

        Map attributes = new HashMap();
        // An empty style adds no attribute, so a cell with nothing set is written as a bare td.
        if (style.getBuffer().length() > 0) {
            attributes.put("style", style.toString());
        }
        output.startElementWithAttributes("td", 1, attributes, false);
        for (int inx = 0; inx < cell.getContentCount(); ++inx) {
            BlockElement block = cell.getElement(inx);
            if (block instanceof Paragraph) {
                writeParagraph((Paragraph) block, output, context);
            } else if (block instanceof Table) {
                TableExporter.writeTable((Table) block, output, context);
            }
        }
        output.endElement("td", 1, false);
    }

    private static void writeParagraph(Paragraph paragraph, HtmlOutput output, ExportContext context)
            throws IOException {
        output.startElement("p", 2, false);
        for (int inx = 0; inx < paragraph.getContentCount(); ++inx) {
            Content content = paragraph.getContent(inx);
            if (content instanceof Run) {
                Run run = (Run) content;
                // The br is written inline before the run's text, so the break comes ahead of that
                // text.
                if (run.getBreakType() != 0) {
                    output.startElement("br", 0, true);
                }
                output.writeText(run.getText());
                if (run.getTable() != null) {
                    TableExporter.writeTable(run.getTable(), output, context);
                }
            }
        }
        output.endElement("p", 2, true);
    }
}
