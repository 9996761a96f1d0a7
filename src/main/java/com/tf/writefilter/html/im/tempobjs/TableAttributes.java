package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.html.im.XmlModelControl;
import com.tf.writefilter.xmlmodel.w.TableProperties;

/**
 * The table formatting collected while walking the HTML; Float.MIN_VALUE is unset.
 */
public class TableAttributes
{
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, so a width of
     * exactly that value also reads as unset.
     */
    private float cellWidth = Float.MIN_VALUE;
    private float columnWidth = Float.MIN_VALUE;


    public void setCellWidth (float width)
    {
        this.cellWidth = width;
    }


    public float getColumnWidth ()
    {
        return this.columnWidth;
    }


    public void setColumnWidth (float width)
    {
        this.columnWidth = width;
    }


    /**
     * Null while neither width is set, else a table of the default width in twips.
     */
    public TableProperties toTableProperties ()
    {
        // The widths only decide whether properties exist at all.
        if (this.cellWidth == Float.MIN_VALUE && this.columnWidth == Float.MIN_VALUE)
            return null;

        TableProperties result = new TableProperties();
        result.setWidth(XmlModelControl.DEFAULT_TABLE_WIDTH);
        // Type 3 is twips, as in CellWidth.
        result.setWidthType(3);
        return result;
    }
}
