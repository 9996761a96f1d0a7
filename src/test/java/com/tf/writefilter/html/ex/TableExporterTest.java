/*
 * Tests the HTML table exporter on tables built from the xmlmodel classes. Helpers build bordered
 * tables and register table styles in one shared StyleSheet. write runs TableExporter.writeTable
 * with a StyleResolver over that sheet and returns the HTML text. The tests check the markup,
 * inheritance through basedOn chains, border placement per cell, widths, spacing, shading CSS and
 * what the exporter stores back into the cells' properties.
 */
package com.tf.writefilter.html.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.writefilter.xmlmodel.ModelColor;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.CellBorders;
import com.tf.writefilter.xmlmodel.w.CellWidth;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableBorders;
import com.tf.writefilter.xmlmodel.w.TableCell;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.TableRow;
import com.tf.writefilter.xmlmodel.w.TableStyle;
import com.tf.writefilter.xmlmodel.w.Text;

import java.io.StringWriter;

import org.junit.Test;

public class TableExporterTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test starts with an empty sheet
     * and styles added in one test do not leak into another.
     */
    private StyleSheet styles = new StyleSheet();

    /**
     * Builds a border from a style number, an RGB integer and a width in points. The first test
     * shows styles 0 to 4 written as none, solid, double, dotted and dashed.
     */
    private static Border border(int style, int rgb, double width) {
        Border border = new Border();
        border.setStyle(style);
        border.setColor(new ModelColor(rgb));
        border.setWidth(width);
        return border;
    }

    /**
     * One run holding one Text part; the exporter escapes its content in the HTML.
     */
    private static Run textRun(String text) {
        Run run = new Run();
        Text part = new Text();
        part.setText(text);
        run.addText(part);
        return run;
    }

    /** A table of rows x cells, each cell holding "rN cM", with the given properties. */
    private static Table table(int rows, int cells, TableProperties props) {
        Table table = new Table();
        table.setProperties(props);
        for (int r = 0; r < rows; r++) {
            // The row is added before its cells because Table.addCell appends to the last row.
            table.addRow(new TableRow());
            for (int c = 0; c < cells; c++) {
                TableCell cell = new TableCell();
                // The cell creates a new paragraph for this run, so each cell is written as a
                // single p element.
                cell.addContent(textRun("r" + r + " c" + c));
                table.addCell(cell);
            }
        }
        return table;
    }

    /**
     * basedOn may be null for a root style, and props may be null for a style that adds nothing at
     * table level.
     */
    private TableStyle addStyle(String id, String basedOn, TableProperties props) {
        TableStyle style = new TableStyle();
        style.setStyleId(id);
        style.setBasedOnId(basedOn);
        style.setTableProperties(props);
        styles.addStyle(style);
        return style;
    }

    private String write(Table table) throws Exception {
        StringWriter out = new StringWriter();
        // The second ExportContext argument is false here; only the test without properties passes
        // true.
        TableExporter.writeTable(table, new HtmlOutput(out), new ExportContext(new StyleResolver(styles), false));
        return out.toString();
    }

    /**
     * Covers the header row, row height and no-split, escaped text with a break, a nested table,
     * and borders inherited through a basedOn chain.
     */
    @Test
    public void writesTableWithHeaderRowsCellsAndStyleBorders() throws Exception {
        TableBorders borders = new TableBorders();
        // Borders are set only on Base. The table uses Grid, which is based on Base with empty
        // table properties, so the exporter must follow the chain to find them.
        borders.setTop(border(1, 0xff0000, 1));
        borders.setBottom(border(2, 0x00ff00, 2));
        borders.setLeft(border(3, 0x0000ff, 0.5));
        borders.setRight(border(4, 0x000000, 1));
        borders.setInsideHorizontal(border(1, 0x808080, 0.5));
        // Inside-vertical style 0 is written as none, so the sides between the two columns carry
        // no border.
        borders.setInsideVertical(border(0, 0, 0));
        TableProperties baseProps = new TableProperties();
        baseProps.setBorders(borders);
        addStyle("Base", null, baseProps);
        addStyle("Grid", "Base", new TableProperties());

        TableProperties props = new TableProperties();
        props.setStyleId("Grid");
        Table table = table(3, 2, props);
        RowProperties header = new RowProperties();
        header.setProperty(RowProperties.TABLE_HEADER, Boolean.TRUE);
        // The header flag moves row 0 into a thead element.
        table.getRow(0).setProperties(header);
        RowProperties fixed = new RowProperties();
        // 567 twips is one centimeter (567 / 1440 * 2.54 is about 1.0), written as height:1.0cm;
        // CANT_SPLIT adds page-break-inside:avoid.
        fixed.setHeight(567);
        fixed.setProperty(RowProperties.CANT_SPLIT, Boolean.TRUE);
        table.getRow(1).setProperties(fixed);
        TableCell cell = table.getRow(2).getCell(1);
        Run lineBreak = new Run();
        lineBreak.setBreakType(1);
        // addContent appends to the cell's existing paragraph, so the br and the escaped "<a & b>"
        // follow "r2 c1" inside the same p.
        cell.addContent(lineBreak);
        cell.addContent(textRun("<a & b>"));
        Paragraph nested = new Paragraph();
        Run holder = new Run();
        holder.setTable(table(1, 1, new TableProperties()));
        nested.addContent(holder);
        // A second paragraph whose run holds a one-cell table. The nested table is written inside
        // its p and, having no style or borders, shows none on every side and no class attribute.
        cell.addElement(nested);

        // Cell sides are written in the order top, left, bottom, right, with the cell text after
        // them.
        String cellStyle = "  <td style=\"border-top:%s;border-left:%s;border-bottom:%s;border-right:%s;\">\n    <p>%s";
        // Outer sides go to edge cells and inside lines to the rest. Row 0 gets the red top and
        // row 2 the green double bottom; every other top or bottom is the gray inside line. Column
        // 0 gets the dotted blue left and column 1 the dashed right, and the sides between them
        // show none.
        assertEquals("<table cellpadding=\"0\" cellspacing=\"0\" class=\"Grid\" style=\"border-collapse:collapse;\">\n"
                + "<thead>\n    <tr>\n"
                + String.format(cellStyle, "solid #ff0000 1.0pt", "dotted #0000ff 0.5pt", "solid #808080 0.5pt", "none",
                        "r0 c0</p>\n  </td>\n")
                + String.format(cellStyle, "solid #ff0000 1.0pt", "none", "solid #808080 0.5pt", "dashed #000000 1.0pt",
                        "r0 c1</p>\n  </td>\n")
                + "    </tr>\n</thead>\n<tr style=\"height:1.0cm;page-break-inside:avoid;\">\n"
                + String.format(cellStyle, "solid #808080 0.5pt", "dotted #0000ff 0.5pt", "solid #808080 0.5pt", "none",
                        "r1 c0</p>\n  </td>\n")
                + String.format(cellStyle, "solid #808080 0.5pt", "none", "solid #808080 0.5pt", "dashed #000000 1.0pt",
                        "r1 c1</p>\n  </td>\n")
                + "</tr>\n<tr>\n"
                + String.format(cellStyle, "solid #808080 0.5pt", "dotted #0000ff 0.5pt", "double #00ff00 2.0pt", "none",
                        "r2 c0</p>\n  </td>\n")
                + String.format(cellStyle, "solid #808080 0.5pt", "none", "double #00ff00 2.0pt", "dashed #000000 1.0pt",
                        "r2 c1<br>&lt;a &amp; b&gt;</p>\n    <p>")
                + "\n<table cellpadding=\"0\" cellspacing=\"0\" style=\"border-collapse:collapse;\">\n<tr>\n"
                + String.format(cellStyle, "none", "none", "none", "none", "r0 c0</p>\n  </td>\n")
                + "</tr>\n</table></p>\n  </td>\n</tr>\n</table>", write(table));
    }

    /**
     * Checks that a nonzero justification wraps the table in a div and zero does not.
     */
    @Test
    public void justificationWrapsTableInAlignedDiv() throws Exception {
        TableProperties props = new TableProperties();
        // Alignment 2 gives div align="right", closed after the table.
        props.setAlignment(2);
        String html = write(table(1, 1, props));
        assertTrue(html.startsWith("<div align=\"right\">\n<table "));
        assertTrue(html.endsWith("</table>\n</div>"));
        props.setAlignment(0);
        assertFalse(write(table(1, 1, props)).contains("<div"));
    }

    /**
     * Checks that cell spacing is written only in unit type 3.
     */
    @Test
    public void cellSpacingOnlyInUnitThreeSeparatesBorders() throws Exception {
        TableProperties props = new TableProperties();
        // 60 twips are 3 points (60 / 20). At 4/3 pixels per point that is 4, the cellspacing
        // value, and the borders switch to separate.
        props.setProperty(TableProperties.CELL_SPACING, Integer.valueOf(60));
        props.setProperty(TableProperties.CELL_SPACING_TYPE, Integer.valueOf(3));
        String html = write(table(1, 1, props));
        assertTrue(html.contains(" cellspacing=\"4\" style=\"mso-cellspacing:3.0pt;border-collapse:separate;\""));

        // Unit type 2 drops the spacing entirely and keeps borders collapsed.
        props.setProperty(TableProperties.CELL_SPACING_TYPE, Integer.valueOf(2));
        html = write(table(1, 1, props));
        assertFalse(html.contains("cellspacing"));
        assertTrue(html.contains("border-collapse:collapse;"));
    }

    /**
     * Checks table and cell widths in both percent and twips.
     */
    @Test
    public void widthsInPercentAndTwips() throws Exception {
        TableProperties props = new TableProperties();
        // Type 2 counts fiftieths of a percent: 2475 is 49.5%, written as 49% in the style and
        // 49.5% in the width attribute.
        props.setWidth(2475);
        props.setWidthType(2);
        Table table = table(1, 2, props);
        CellWidth percent = new CellWidth();
        // 2500 in type 2 is 2500 / 50, that is 50%.
        percent.setValue(2500);
        percent.setType(2);
        table.getRow(0).getCell(0).setWidth(percent);
        CellWidth twips = new CellWidth();
        // 1134 twips in type 3 is 2.0cm, at 567 twips per centimeter.
        twips.setValue(1134);
        twips.setType(3);
        table.getRow(0).getCell(1).setWidth(twips);
        String html = write(table);
        assertTrue(html.contains("style=\"width:49%;border-collapse:collapse;\" width=\"49.5%\">"));
        assertTrue(html.contains("<td style=\"width:50%;border-top"));
        assertTrue(html.contains("<td style=\"width:2.0cm;border-top"));

        // 1134 twips are 56.7 points, or 75.6 pixels, written as width="75" beside the style width
        // of 2.0cm.
        props.setWidth(1134);
        props.setWidthType(3);
        assertTrue(write(table(1, 1, props)).contains("style=\"width:2.0cm;border-collapse:collapse;\" width=\"75\">"));
    }

    /**
     * After writing, each cell's CellBorders hold the borders resolved for it, so the test reads
     * them back from the model rather than from the HTML.
     */
    @Test
    public void tableBordersReachOuterSidesAndInsideLinesOfEveryCell() throws Exception {
        TableBorders borders = new TableBorders();
        // Colors 1 to 6 act as labels: top, bottom, left, right, inside horizontal and inside
        // vertical.
        borders.setTop(border(1, 1, 1));
        borders.setBottom(border(1, 2, 1));
        borders.setLeft(border(1, 3, 1));
        borders.setRight(border(1, 4, 1));
        borders.setInsideHorizontal(border(1, 5, 1));
        borders.setInsideVertical(border(1, 6, 1));
        TableProperties props = new TableProperties();
        props.setBorders(borders);
        Table table = table(3, 3, props);
        CellBorders own = new CellBorders();
        own.setTop(border(2, 7, 3));
        // Cell (0,1) has its own top border, with color 7 and style 2, which must win over the
        // table's top.
        table.getRow(0).getCell(1).getProperties().setBorders(own);

        write(table);
        // Entry i is row i / 3, cell i % 3. For example, the middle cell gets 5 above and below
        // and 6 on both sides, while the corner (2,2) gets 5 and 6 on its top and left and the
        // outer 2 and 4 on its bottom and right.
        int[][] expected = { // top, right, bottom, left colors by row and cell
            { 1, 6, 5, 3 }, { 7, 6, 5, 6 }, { 1, 4, 5, 6 },
            { 5, 6, 5, 3 }, { 5, 6, 5, 6 }, { 5, 4, 5, 6 },
            { 5, 6, 2, 3 }, { 5, 6, 2, 6 }, { 5, 4, 2, 6 } };
        for (int i = 0; i < 9; i++) {
            CellBorders cell = table.getRow(i / 3).getCell(i % 3).getProperties().getBorders();
            assertEquals(expected[i][0], cell.getTop().getColor().getRgb());
            assertEquals(expected[i][1], cell.getRight().getColor().getRgb());
            assertEquals(expected[i][2], cell.getBottom().getColor().getRgb());
            assertEquals(expected[i][3], cell.getLeft().getColor().getRgb());
        }
        // The cell's own border keeps its style 2 as well as its color.
        assertEquals(2, table.getRow(0).getCell(1).getProperties().getBorders().getTop().getStyle());
    }

    /**
     * Checks the CSS written for a clear shading, a gray percent and a named pattern, and for
     * table shading.
     */
    @Test
    public void shadingPatterns() throws Exception {
        Shading shading = new Shading();
        shading.setFill(new ModelColor(0xffffff));
        shading.setColor(new ModelColor(0x000000));
        StringWriter css = new StringWriter();
        CssWriter.writeShading(css, shading);
        // Pattern 0 (clear) writes only the fill, as background.
        assertEquals("background:#ffffff;", css.toString());

        shading.setPattern(25);
        css = new StringWriter();
        CssWriter.writeShading(css, shading);
        // Pattern 25 mixes 25% of the black color into the white fill: 255 * 0.75 is 191, giving
        // #bfbfbf. The fill goes to mso-shading and the pattern with its color to mso-pattern.
        assertEquals("background:#bfbfbf;mso-shading:#ffffff;mso-pattern:gray-25 #000000;", css.toString());

        shading.setPattern(101);
        // Pattern 101 is PATTERN_NAMES[1], vert-stripe. The AUTO fill is written as #ffffff and
        // the background as #808080.
        shading.setFill(ModelColor.AUTO);
        css = new StringWriter();
        CssWriter.writeShading(css, shading);
        assertEquals("background:#808080;mso-shading:#ffffff;mso-pattern:vert-stripe #000000;", css.toString());

        TableProperties props = new TableProperties();
        props.setShading(shading);
        // Table shading is written first in the table's style attribute.
        assertTrue(write(table(1, 1, props)).contains("style=\"background:#808080;mso-shading"));
    }

    /**
     * Checks that a table with null properties carries no attributes on the table, row or cells.
     */
    @Test
    public void tableWithoutPropertiesIsWrittenWhileTrackingTheIndent() throws Exception {
        StringWriter out = new StringWriter();
        // The second ExportContext argument is true here.
        TableExporter.writeTable(table(1, 1, null), new HtmlOutput(out), new ExportContext(new StyleResolver(styles), true));
        assertEquals("<table>\n<tr>\n  <td>\n    <p>r0 c0</p>\n  </td>\n</tr>\n</table>", out.toString());
    }

    /**
     * Checks how the resolver walks basedOn chains: over styles without table properties, and not
     * past a style based on itself.
     */
    @Test
    public void styleChainLookupPassesStylesWithoutPropertiesAndStopsAtSelfBasedStyle() throws Exception {
        TableProperties base = new TableProperties();
        // Only Base holds a cell spacing of 20; Middle inherits it, and Self is based on itself.
        base.setProperty(TableProperties.CELL_SPACING, Integer.valueOf(20));
        addStyle("Base", null, base);
        addStyle("Middle", "Base", new TableProperties());
        addStyle("Self", "Self", base);
        StyleResolver resolver = new StyleResolver(styles);

        assertEquals(Integer.valueOf(20), resolver.resolveTableValue(new TableProperties(), TableProperties.CELL_SPACING,
                "Middle"));
        // A style based on itself yields null rather than looping, even though Self's own
        // properties hold the spacing of 20. The border lookup stops the same way.
        assertNull(resolver.resolveTableValue(new TableProperties(), TableProperties.CELL_SPACING, "Self"));
        assertNull(resolver.findTopBorder(new TableProperties(), "Self"));

        RowProperties header = new RowProperties();
        header.setProperty(RowProperties.TABLE_HEADER, Boolean.TRUE);
        // Header has no table properties, only row properties that mark a header row.
        addStyle("Header", null, null).setRowProperties(header);
        addStyle("Bare", "Header", null);
        TableProperties props = new TableProperties();
        props.setStyleId("Bare");
        Table table = table(1, 1, props);
        // The row's own empty row properties do not hide the header flag inherited through Bare
        // from Header.
        table.getRow(0).setProperties(new RowProperties());
        assertTrue(write(table).contains("<thead>"));
        // The resolver was built before BareTable was added and still finds it, passing over
        // BareTable's null table properties to Middle and then Base.
        addStyle("BareTable", "Middle", null);
        assertEquals(Integer.valueOf(20), resolver.resolveTableValue(new TableProperties(), TableProperties.CELL_SPACING,
                "BareTable"));
    }
}
