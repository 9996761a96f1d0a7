/*
 * Resolves a single property for run, paragraph, table, row or cell properties by checking the
 * direct properties first and then walking base styles in one shared style sheet. Table border
 * sides are found the same way. Each resolver recurses with the style's base id, so the first
 * non-null value along the chain wins, and a null id ends the walk. Run values may come from
 * character, paragraph and table styles, and paragraph values from paragraph and table styles.
 * Table, row, cell and border values come only from table styles.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.PropertyKey;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.CellProperties;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.RowProperties;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.Style;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.TableProperties;
import com.tf.writefilter.xmlmodel.w.TableStyle;

/**
 * Looks up property values, falling back along the chain of base styles.
 * A style that names itself as its base ends the lookup.
 */
public class StyleResolver {
    /**
     * Source of every style lookup; it is set once by the constructor and only read afterwards.
     */
    private StyleSheet styleSheet;

    public StyleResolver(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
    }

    /**
     * Example: with no direct value and style id A whose base is B, the result is A's run value if
     * A sets it, else B's, else null once B has no base.
     */
    public Object resolveValue(RunProperties props, PropertyKey name, String styleId) {
        Object value = props != null ? props.getValue(name) : null;
        if (value != null) {
            return value;
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                // The self-base test runs before the style's own properties are read, so such a
                // style contributes nothing, not even its own value.
                if (styleId.equals(style.getBasedOnId())) {
                    return null;
                }
                if (style instanceof CharacterStyle) {
                    CharacterStyle characterStyle = (CharacterStyle) style;
                    value = resolveValue(characterStyle.getRunProperties(), name, characterStyle.getBasedOnId());
                } else if (style instanceof ParagraphStyle) {
                    ParagraphStyle paragraphStyle = (ParagraphStyle) style;
                    value = resolveValue(paragraphStyle.getRunProperties(), name, paragraphStyle.getBasedOnId());
                } else if (style instanceof TableStyle) {
                    TableStyle tableStyle = (TableStyle) style;
                    value = resolveValue(tableStyle.getRunProperties(), name, tableStyle.getBasedOnId());
                }
            }
        }

        // An unknown id, or a style of any kind not listed above, leaves value null.
        return value;
    }

    /**
     * Works like resolveValue over paragraph properties, but character styles are not consulted,
     * so an id naming one yields null.
     */
    public Object resolveParagraphValue(ParagraphProperties props, PropertyKey name, String styleId) {
        Object value = props != null ? props.getProperty(name) : null;
        if (value != null) {
            return value;
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (styleId.equals(style.getBasedOnId())) {
                    return null;
                }
                if (style instanceof ParagraphStyle) {
                    ParagraphStyle paragraphStyle = (ParagraphStyle) style;
                    value = resolveParagraphValue(paragraphStyle.getParagraphProperties(), name, paragraphStyle.getBasedOnId());
                } else if (style instanceof TableStyle) {
                    TableStyle tableStyle = (TableStyle) style;
                    value = resolveParagraphValue(tableStyle.getParagraphProperties(), name, tableStyle.getBasedOnId());
                }
            }
        }

        return value;
    }

    /**
     * Only table styles continue the walk; an id that names another kind of style, or no style,
     * yields null.
     */
    public Object resolveTableValue(TableProperties props, PropertyKey name, String styleId) {
        Object value = props != null ? props.getProperty(name) : null;
        if (value != null) {
            return value;
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    // Unlike the run and paragraph resolvers, the self-base test applies only
                    // after the style is known to be a table style.
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    TableStyle tableStyle = (TableStyle) style;
                    if (tableStyle != null) {
                        value = resolveTableValue(tableStyle.getTableProperties(), name, tableStyle.getBasedOnId());
                    }
                }
            }
        }

        return value;
    }

    /**
     * Row flags such as header and cant-split come from the row itself or from the row properties
     * of each table style in the chain.
     */
    public Object resolveRowValue(RowProperties props, PropertyKey name, String styleId) {
        Object value = props != null ? props.getProperty(name) : null;
        if (value != null) {
            return value;
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    TableStyle tableStyle = (TableStyle) style;
                    if (tableStyle != null) {
                        value = resolveRowValue(tableStyle.getRowProperties(), name, tableStyle.getBasedOnId());
                    }
                }
            }
        }

        return value;
    }

    /**
     * Mirrors resolveRowValue, reading each table style's cell properties instead.
     */
    public Object resolveCellValue(CellProperties props, PropertyKey name, String styleId) {
        Object value = props != null ? props.getProperty(name) : null;
        if (value != null) {
            return value;
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    TableStyle tableStyle = (TableStyle) style;
                    if (tableStyle != null) {
                        value = resolveCellValue(tableStyle.getCellProperties(), name, tableStyle.getBasedOnId());
                    }
                }
            }
        }

        return value;
    }

    /**
     * A side is taken from the first level whose border group has that side set. A group with the
     * side missing does not stop the walk, so a base style's border can fill the gap. Returns null
     * when no level sets the side.
     */
    public Border findTopBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getTop() != null) {
                return props.getBorders().getTop();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    // The table style's base id is followed directly, and a style that is not a
                    // table style ends the search with null.
                    return findTopBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * Same walk as findTopBorder, for the bottom side.
     */
    public Border findBottomBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getBottom() != null) {
                return props.getBorders().getBottom();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    return findBottomBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * Same walk as findTopBorder, for the left side.
     */
    public Border findLeftBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getLeft() != null) {
                return props.getBorders().getLeft();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    return findLeftBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * Same walk as findTopBorder, for the right side.
     */
    public Border findRightBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getRight() != null) {
                return props.getBorders().getRight();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    return findRightBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * TableExporter applies this border to the top and bottom edges of cells inside the table, as
     * opposed to its outer edges.
     */
    public Border findInsideHorizontalBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getInsideHorizontal() != null) {
                return props.getBorders().getInsideHorizontal();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    return findInsideHorizontalBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * TableExporter applies this border to the left and right edges of cells inside the table, as
     * opposed to its outer edges.
     */
    public Border findInsideVerticalBorder(TableProperties props, String styleId) {
        if (props != null && props.getBorders() != null) {
            if (props.getBorders().getInsideVertical() != null) {
                return props.getBorders().getInsideVertical();
            }
        }

        if (styleId != null) {
            Style style = styleSheet.getStyle(styleId);
            if (style != null) {
                if (style instanceof TableStyle) {
                    if (styleId.equals(style.getBasedOnId())) {
                        return null;
                    }

                    return findInsideVerticalBorder(((TableStyle) style).getTableProperties(), style.getBasedOnId());
                }
            }
        }

        return null;
    }

    /**
     * A null id gives null without touching the style sheet; any other id gives whatever the sheet
     * returns for it.
     */
    public Style findStyle(String styleId) {
        if (styleId == null) {
            return null;
        }
        return styleSheet.getStyle(styleId);
    }
}
