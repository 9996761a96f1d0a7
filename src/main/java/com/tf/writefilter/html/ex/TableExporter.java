/*
 * Writes a whole table as HTML. It closes any paragraph border block left open in the export
 * context, then builds the table element's attributes and inline CSS from the table properties.
 * Before the rows are emitted through RowExporter, inherited table borders are pushed down onto
 * each cell. A non-zero justification wraps the table in an aligned div. After the rows, any
 * border block is closed again and, when the context tracks it, a negative table indent is
 * recorded.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.CellBorders;
import com.tf.writefilter.xmlmodel.w.CellMargins;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.JustificationType;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.Table;
import com.tf.writefilter.xmlmodel.w.TableBorders;
import com.tf.writefilter.xmlmodel.w.TableLayoutInfo;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.TableRow;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class TableExporter implements HtmlConstants {
    protected static void writeTable(Table table, HtmlOutput output, ExportContext context) throws IOException {

        // Close a block left open by preceding bordered paragraphs
        if (context.getOpenBorderGroup() != null) output.endElement("div", 0, false);
        // Clearing the group records that the block is closed, so a later check does not end the
        // same div a second time.
        context.setOpenBorderGroup(null);

        TableProperties props = table.getProperties();
        Map attributes = new HashMap();
        boolean visibleDiv = false;
        StyleResolver resolver = context.getStyleResolver();

        if (props != null) {
            String styleId = props.getStyleId();
            if (styleId != null) {
                // The style id doubles as the CSS class name.
                attributes.put("class", styleId);
            }

            if (props.getWidth() != null) {
                int widthUnit = props.getWidthType();
                // Unit 3 widths go through toPixels; unit 2 widths are divided by 50 into a
                // percentage, so 5000 becomes "100.0%".
                if (widthUnit == 3) {
                    attributes.put("width", HtmlUtils.toPixels((int) props.getWidth().doubleValue()) + "");

                } else if (widthUnit == 2) {
                    attributes.put("width", props.getWidth().doubleValue() / 50d + "%");
                }
            }

            Object value = resolver.resolveTableValue(props, TableProperties.JUSTIFICATION, styleId);
            if (value != null) {
                int alignment = ((Integer) value).intValue();
                // Alignment 0 adds no wrapper; any other value indexes ALIGN_NAMES for the div's
                // align attribute, and the div is closed after the table.
                if (alignment != 0) {
                    Map alignAttributes = new HashMap();
                    alignAttributes.put("align", JustificationType.ALIGN_NAMES[alignment]);
                    output.startElementWithAttributes("div", 0, alignAttributes, false);
                    visibleDiv = true;
                }
            }

            value = resolver.resolveTableValue(props, TableProperties.CELL_SPACING, styleId);
            // A resolved spacing requires its spacing type to resolve too, since the type is
            // unboxed. Only unit 3 sets the attribute, and when there is no spacing at all the
            // attribute is forced to 0.
            if (value != null) {
                int cellSpacingUnit = ((Integer) resolver.resolveTableValue(props, TableProperties.CELL_SPACING_TYPE, styleId)).intValue();
                if (cellSpacingUnit == 3) {
                    int cellSpacing = ((Integer) value).intValue();
                    attributes.put("cellspacing", HtmlUtils.toPixels(cellSpacing) + "");
                }
            } else {
                attributes.put("cellspacing", "0");
            }

            // Padding is never given as an attribute here; cell margins reach the output only as
            // CSS padding through writeTableStyle.
            attributes.put("cellpadding", "0");

            int top = 0;
            int bottom = 0;
            int left = 0;
            int right = 0;
            if (props.getBorders() != null) {
                TableBorders borders = props.getBorders();

                Border border = borders.getTop();
                if (border != null && border.getStyle() == 0) {
                    top = 1;
                }
                border = borders.getBottom();
                if (border != null && border.getStyle() == 0) {
                    bottom = 1;
                }
                border = borders.getLeft();
                if (border != null && border.getStyle() == 0) {
                    left = 1;
                }
                border = borders.getRight();
                if (border != null && border.getStyle() == 0) {
                    right = 1;
                }
            }
            StringWriter stringWriter = new StringWriter();
            // Passing false limits shading, margins and borders to the table's own properties;
            // spacing still resolves through the style.
            writeTableStyle(stringWriter, props, resolver, props.getStyleId(), false);
            if (stringWriter.getBuffer().length() > 0) {
                attributes.put("style", stringWriter.toString());
            }

            // This must run before the rows are written, because it writes inherited borders into
            // the cell properties before any cell is exported; it runs only when the table has
            // properties.
            resolveBorders(table, resolver, props.getStyleId());
        }

        output.startElementWithAttributes("table", 0, attributes, false);

        int numberOfRows = table.getRowCount();
        TableLayoutInfo layoutInfo = new TableLayoutInfo();
        table.contributeTo(layoutInfo);
        for (int inx = 0; inx < numberOfRows; ++inx) {
            TableRow row = table.getRow(inx);
            if (row.getPropertyExceptions() != null) {
                row.contributeTo(layoutInfo);
            }
        }

        for (int inx = 0; inx < numberOfRows; ++inx) {
            TableRow row = table.getRow(inx);
            // Each row gets its index, so RowExporter can treat row 0 as the possible header.
            RowExporter.writeRow(row, output, context, table, inx);
        }

        output.endElement("table", 0, false);

        if (visibleDiv) {
            output.closeElement("div", 0);
        }

        // Ends any border group still open once the rows are out, so the block does not carry on
        // past the table.
        if (context.getOpenBorderGroup() != null) output.endElement("div", 0, false);
        context.setOpenBorderGroup(null);

        // Only a negative indent in unit 3 is recorded, as a positive point offset.
        if (context.isTrackingTableIndent() && props != null && props.getIndent() != null) {
            if (props.getIndentType().intValue() == 3) {
                int margin = props.getIndent().intValue();

                if (margin < 0) {
                    context.setTableIndentOffset(-HtmlUtils.toPoints(margin));
                }
            }
        }
    }

    /**
     * With includeStyle true, shading, margins and borders come through the style chain of
     * styleId; with false, only direct values count. Cell spacing is resolved through the style
     * either way.
     */
    protected static void writeTableStyle(Writer writer, TableProperties props, StyleResolver resolver,
            String styleId, boolean includeStyle) throws IOException {
        if (props == null) {
            return;
        }

        if (props.getWidthType() != null) {
            int widthUnit = props.getWidthType();
            // Unit 3 becomes centimetres. Unit 2 uses integer division by 50, so both 2500 and
            // 2525 give "50%", unlike the fractional attribute value.
            if (widthUnit == 3) {
                HtmlOutput.writeCssProperty(writer, "width", HtmlUtils.toCentimeters((int) props.getWidth().doubleValue()) + "cm");

            } else if (widthUnit == 2) {
                HtmlOutput.writeCssProperty(writer, "width", (int) props.getWidth().doubleValue() / 50 + "%");
            }
        }

        if (props.getIndent() != null) {
            if (props.getIndentType().intValue() == 3) {
                int margin = props.getIndent().intValue();
                // An indent in unit 3 becomes margin-left in points; other units write nothing.
                HtmlOutput.writeCssNumber(writer, "margin-left", HtmlUtils.toPoints(margin));
            }
        }

        Shading shading = null;
        if (includeStyle) {
            shading = (Shading) resolver.resolveTableValue(props, TableProperties.SHADING, styleId);
        } else {
            shading = props.getShading();
        }
        if (shading != null) {
            CssWriter.writeShading(writer, shading);
        }

        Integer cellSpacing = (Integer) resolver.resolveTableValue(props, TableProperties.CELL_SPACING, styleId);
        if (cellSpacing != null) {
            int widthUnit = ((Integer) resolver.resolveTableValue(props, TableProperties.CELL_SPACING_TYPE, styleId)).intValue();
            // Only a positive unit-3 spacing keeps cells apart: it is written as mso-cellspacing
            // in points, with separate borders. Zero, another unit or no spacing all collapse the
            // borders.
            if (widthUnit == 3 && cellSpacing.intValue() > 0) {
                float cellSpacingInPoints = HtmlUtils.toPoints(cellSpacing.intValue());
                HtmlOutput.writeCssProperty(writer, "mso-cellspacing", cellSpacingInPoints + "pt");
                HtmlOutput.writeCssProperty(writer, "border-collapse", "separate");

            } else {
                HtmlOutput.writeCssProperty(writer, "border-collapse", "collapse");
            }
        } else {
            HtmlOutput.writeCssProperty(writer, "border-collapse", "collapse");
        }

        CellMargins margins = null;
        if (includeStyle) {
            margins = (CellMargins) resolver.resolveTableValue(props, TableProperties.CELL_MARGINS, styleId);
        } else {
            margins = props.getCellMargins();
        }
        if (margins != null) {
            // The four margin widths go in CSS order top, right, bottom, left; every side must be
            // set, because each width is read directly.
            HtmlOutput.writeCssProperty(
                    writer,
                    "padding",
                    HtmlUtils.toPaddingValue(new int[] { margins.top.getWidth(), margins.right.getWidth(), margins.bottom.getWidth(),
                                          margins.left.getWidth() }));
        }

        TableBorders borders = null;
        if (includeStyle) {
            borders = (TableBorders) resolver.resolveTableValue(props, TableProperties.BORDERS, styleId);
        } else {
            borders = props.getBorders();
        }
        if (borders != null) {
            // Every side is written even when missing, and borderToCss turns a missing side into
            // "none".
            HtmlOutput.writeCssProperty(writer, "border-top", CssWriter.borderToCss(borders.getTop()));
            HtmlOutput.writeCssProperty(writer, "border-left", CssWriter.borderToCss(borders.getLeft()));
            HtmlOutput.writeCssProperty(writer, "border-bottom", CssWriter.borderToCss(borders.getBottom()));
            HtmlOutput.writeCssProperty(writer, "border-right", CssWriter.borderToCss(borders.getRight()));
        }

        if (props.getHorizontalAnchor() != null) {
            // The anchor value is used as an index into ANCHOR_NAMES.
            HtmlOutput.writeCssProperty(writer, "mso-table-anchor-horizontal", TableProperties.ANCHOR_NAMES[props.getHorizontalAnchor().intValue()]);
        }

        if (props.getVerticalAnchor() != null) {
            HtmlOutput.writeCssProperty(writer, "mso-table-anchor-vertical", TableProperties.ANCHOR_NAMES[props.getVerticalAnchor().intValue()]);
        }


        if (props.getPositionX() != null) {
            HtmlOutput.writeCssProperty(writer, "mso-table-left", HtmlUtils.toPoints(props.getPositionX().intValue()) + "pt");
        }

        // When both an offset and an alignment are set, mso-table-left is written twice with the
        // alignment name second; mso-table-top below works the same way.
        if (props.getPositionXAlign() != null) {
            HtmlOutput.writeCssProperty(writer, "mso-table-left", TableProperties.HORIZONTAL_ALIGN_NAMES[props.getPositionXAlign().intValue()]);
        }


        if (props.getPositionY() != null) {
            HtmlOutput.writeCssProperty(writer, "mso-table-top", HtmlUtils.toPoints(props.getPositionY().intValue()) + "pt");
        }

        if (props.getPositionYAlign() != null) {
            HtmlOutput.writeCssProperty(writer, "mso-table-top", TableProperties.VERTICAL_ALIGN_NAMES[props.getPositionYAlign().intValue()]);
        }


        if (props.getTopFromText() != null) {
            // Each distance from text is written both as a standard margin and as the matching mso
            // space property, so a left distance can add a second margin-left after the indent's.
            float top = HtmlUtils.toPoints(props.getTopFromText());
            HtmlOutput.writeCssProperty(writer, "margin-top", top + "pt");
            HtmlOutput.writeCssProperty(writer, "mso-table-tspace", top + "pt");
        }

        if (props.getLeftFromText() != null) {
            float left = HtmlUtils.toPoints(props.getLeftFromText());
            HtmlOutput.writeCssProperty(writer, "margin-left", left + "pt");
            HtmlOutput.writeCssProperty(writer, "mso-table-lspace", left + "pt");
        }

        if (props.getBottomFromText() != null) {
            float bottom = HtmlUtils.toPoints(props.getBottomFromText());
            HtmlOutput.writeCssProperty(writer, "margin-bottom", bottom + "pt");
            HtmlOutput.writeCssProperty(writer, "mso-table-bspace", bottom + "pt");
        }

        if (props.getRightFromText() != null) {
            float right = HtmlUtils.toPoints(props.getRightFromText());
            HtmlOutput.writeCssProperty(writer, "margin-right", right + "pt");
            HtmlOutput.writeCssProperty(writer, "mso-table-rspace", right + "pt");
        }
    }

    // Copies the table-level borders onto every cell side that has no border of its own
    private static void resolveBorders(Table table, StyleResolver resolver, String styleId) {
        TableProperties props = table.getProperties();
        // All six table-level sides are looked up once through the style chain and reused for
        // every cell.
        Border topBorder = resolver.findTopBorder(props, styleId);
        Border bottomBorder = resolver.findBottomBorder(props, styleId);
        Border leftBorder = resolver.findLeftBorder(props, styleId);
        Border rightBorder = resolver.findRightBorder(props, styleId);
        Border insideHorizontalBorder = resolver.findInsideHorizontalBorder(props, styleId);
        Border insideVerticalBorder = resolver.findInsideVerticalBorder(props, styleId);

        int numberOfRows = table.getRowCount();
        for (int rowInx = 0; rowInx < numberOfRows; ++rowInx) {
            TableRow row = table.getRow(rowInx);

            int numberOfCells = row.getCellCount();
            for (int cellInx = 0; cellInx < numberOfCells; ++cellInx) {
                // Every cell must carry properties, because they are dereferenced without a check.
                CellProperties cellProps = row.getCell(cellInx).getProperties();
                CellBorders cellBorders = cellProps.getBorders();

                // A cell without borders gets a new CellBorders attached, so the model keeps the
                // copied borders after export.
                if (cellBorders == null) {
                    cellBorders = new CellBorders();
                    cellProps.setBorders(cellBorders);
                }

                // Rows on the table's edge take the outer top or bottom border, and inner edges
                // take the inside-horizontal border. A side is filled only when its declared
                // border is null.
                if (rowInx == 0) {
                    if (cellBorders.getDeclaredTop() == null) {
                        // The copy goes into the border object the cell already returns for that
                        // side.
                        copyBorder(topBorder, cellBorders.getTop());
                    }

                    if (cellBorders.getDeclaredBottom() == null) {
                        copyBorder(insideHorizontalBorder, cellBorders.getBottom());
                    }

                } else if (rowInx == numberOfRows - 1) {
                    if (cellBorders.getDeclaredTop() == null) {
                        copyBorder(insideHorizontalBorder, cellBorders.getTop());
                    }

                    if (cellBorders.getDeclaredBottom() == null) {
                        copyBorder(bottomBorder, cellBorders.getBottom());
                    }

                } else {
                    if (cellBorders.getDeclaredTop() == null) {
                        copyBorder(insideHorizontalBorder, cellBorders.getTop());
                    }

                    if (cellBorders.getDeclaredBottom() == null) {
                        copyBorder(insideHorizontalBorder, cellBorders.getBottom());
                    }
                }

                // Columns follow the same rule with the left, right and inside-vertical borders.
                if (cellInx == 0) {
                    if (cellBorders.getDeclaredLeft() == null) {
                        copyBorder(leftBorder, cellBorders.getLeft());
                    }

                    if (cellBorders.getDeclaredRight() == null) {
                        copyBorder(insideVerticalBorder, cellBorders.getRight());
                    }

                } else if (cellInx == numberOfCells - 1) {
                    if (cellBorders.getDeclaredLeft() == null) {
                        copyBorder(insideVerticalBorder, cellBorders.getLeft());
                    }

                    if (cellBorders.getDeclaredRight() == null) {
                        copyBorder(rightBorder, cellBorders.getRight());
                    }

                } else {
                    if (cellBorders.getDeclaredLeft() == null) {
                        copyBorder(insideVerticalBorder, cellBorders.getLeft());
                    }

                    if (cellBorders.getDeclaredRight() == null) {
                        copyBorder(insideVerticalBorder, cellBorders.getRight());
                    }
                }
            }
        }
    }

    /**
     * Copies field by field into the existing destination object rather than replacing the
     * reference; a null source or destination leaves the destination unchanged.
     */
    private static void copyBorder(Border srcBorder, Border dstBorder) {
        if (srcBorder == null || dstBorder == null) {
            return;
        }

        dstBorder.setShadow(srcBorder.getShadow());
        dstBorder.setColor(srcBorder.getColor());
        dstBorder.setThemeColor(srcBorder.getThemeColor());
        dstBorder.setFrame(srcBorder.getFrame());
        dstBorder.setSpace(srcBorder.getSpace());
        dstBorder.setWidth(srcBorder.getWidth());
        dstBorder.setStyle(srcBorder.getStyle());
    }
}
