/*
 * Writes one table row as an HTML tr element. The row's header flag and split rule are resolved
 * through the table's style chain, and the row style becomes a style attribute. Each cell is then
 * handed to CellExporter along with its row and cell index.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableRow;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class RowExporter implements HtmlConstants {
    protected static void writeRow(TableRow row, HtmlOutput output, ExportContext context,
            Table table, int rowInx) throws IOException {
        RowProperties props = row.getProperties();
        Map attributes = new HashMap();
        boolean visibleThead = false;
        StyleResolver resolver = context.getStyleResolver();
        // Row values fall back through the table's style, so a null style id means only the row's
        // own properties count.
        String tableStyleId = table.getProperties() != null ? table.getProperties().getStyleId() : null;

        if (props != null) {
            Object value = resolver.resolveRowValue(props, RowProperties.TABLE_HEADER, tableStyleId);
            // Only row 0 opens a thead; a header flag on any later row is resolved but changes
            // nothing here.
            if (value != null && ((Boolean) value).booleanValue() && rowInx == 0) {
                output.startElement("thead", 0, false);
                visibleThead = true;
            }

            // The style is rendered into a buffer first, so an empty result adds no style
            // attribute at all.
            StringWriter stringWriter = new StringWriter();
            writeRowStyle(stringWriter, props, resolver, tableStyleId);
            if (stringWriter.getBuffer().length() > 0) {
                attributes.put("style", stringWriter.toString());
            }
        }

        // Inside a thead the tr is indented two levels deeper.
        int indentLevel = 0;
        if (visibleThead) {
            indentLevel = 2;
        }

        output.startElementWithAttributes("tr", indentLevel, attributes, false);

        int numberOfCells = row.getCellCount();
        for (int inx = 0; inx < numberOfCells; ++inx) {
            TableCell cell = row.getCell(inx);
            CellExporter.writeCell(cell, output, context, table, rowInx, inx);
        }
        
        output.endElement("tr", indentLevel, false);

        if (visibleThead) {
            // The thead is closed after the tr, so it wraps exactly the first row.
            output.closeElement("thead", 0);
        }
    }

    protected static void writeRowStyle(Writer writer, RowProperties props, StyleResolver resolver,
            String tableStyleId) throws IOException {
        if (props == null) {
            return;
        }

        // Height uses only the row's own value, while cant-split below is resolved through the
        // table style.
        if (props.getHeight() != null) {
            HtmlOutput.writeCssProperty(writer, "height", HtmlUtils.toCentimeters(props.getHeight().intValue()) + "cm");
        }


        Object value = resolver.resolveRowValue(props, RowProperties.CANT_SPLIT, tableStyleId);
        if (value != null) {
            if (((Boolean) value).booleanValue())
                HtmlOutput.writeCssProperty(writer, "page-break-inside", "avoid");
        }
    }
}
