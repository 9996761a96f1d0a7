package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.w.BorderGroup;

/**
 * The state of one HTML export: the style resolver, the border group of an open bordered block
 * and the table indent offset.
 */
public class ExportContext {
    private StyleResolver styleResolver;
    /**
     * Fixed at construction.
     */
    private boolean trackingTableIndent;
    /**
     * Null while no bordered block is open.
     */
    private BorderGroup openBorderGroup = null;
    /**
     * In points; 0 until set.
     */
    private float tableIndentOffset = 0;

    public ExportContext(StyleResolver styleResolver, boolean trackingTableIndent) {
        // The same resolver object is kept for the whole export.
        this.styleResolver = styleResolver;
        this.trackingTableIndent = trackingTableIndent;
    }

    public StyleResolver getStyleResolver() {
        return styleResolver;
    }

    public BorderGroup getOpenBorderGroup() {
        return openBorderGroup;
    }

    public void setOpenBorderGroup(BorderGroup openBorderGroup) {
        this.openBorderGroup = openBorderGroup;
    }

    public boolean isTrackingTableIndent() {
        return trackingTableIndent;
    }

    public float getTableIndentOffset() {
        return tableIndentOffset;
    }

    /**
     * The offset in points that a negative table indent moves the content by.
     */
    public void setTableIndentOffset(float tableIndentOffset) {
        this.tableIndentOffset = tableIndentOffset;
    }
}
