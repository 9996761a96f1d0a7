/*
 * Turns border and shading model values into CSS text. A single border becomes a style, color and
 * width triple, and a border group becomes a four-value list of side spacings. Shading becomes a
 * blended background color and, for patterned shading, mso-shading and mso-pattern properties
 * written straight to a Writer. All methods are static and keep no state, and color and unit
 * formatting is left to HtmlUtils.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.html.HtmlUtils;
import com.tf.writefilter.xmlmodel.ModelColor;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.BorderGroup;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.ShadingPattern;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

public class CssWriter {
    /**
     * Blends the fill and pattern colors by the shading pattern into the single color a plain
     * background can show; both colors' RGB values are read as they are, with no AUTO handling.
     */
    public static Color shadingColor(Shading shading) {
        return HtmlUtils.blendShading(shading.getPattern(),
                new Color(shading.getFill().getRgb()),
                new Color(shading.getColor().getRgb()));
    }

    public static String borderToCss(Border border) {
        if (border == null) {
            return "none";
        }

        String result = "";
        result += HtmlUtils.borderStyleName(border.getStyle());
        if (result.equals("none")) {
            return result;
        }

        ModelColor color = border.getColor();
        // An AUTO color is written as black.
        result += " " + HtmlUtils.colorToCss(color == ModelColor.AUTO ? Color.BLACK.getRGB() : color.getRgb());
        // The width passes through float before it is concatenated, so a width of 1 prints as
        // "1.0pt".
        result += " " + (float) border.getWidth() + "pt";
        return result;
    }

    /**
     * Lists each side's space in CSS shorthand order top, right, bottom, left, so the result fits
     * a four-value declaration; a missing right, bottom or left side is written as "0pt" so there
     * are always four values.
     */
    public static String borderWidthsToCss(BorderGroup b) {
        if (b == null || b.getTop() == null) {
            return "";
        }

        String result = "";
        Border border = b.getTop();
        if (border != null) {
            result += border.getSpace() + "pt";
        } else {
            result += "0pt";
        }

        border = b.getRight();
        if (border != null) {
            result += " " + border.getSpace() + "pt";
        } else {
            result += " 0pt";
        }

        border = b.getBottom();
        if (border != null) {
            result += " " + border.getSpace() + "pt";
        } else {
            result += " 0pt";
        }

        border = b.getLeft();
        if (border != null) {
            result += " " + border.getSpace() + "pt";
        } else {
            result += " 0pt";
        }

        return result;
    }


    public static void writeShading(Writer writer, Shading shading) throws IOException {
        if (shading == null) {
            return;
        }

        // Write failures inside this block are caught and dropped, so the caller never sees an
        // IOException from here.
        try {
            int pattern = shading.getPattern();

            // An AUTO fill falls back to white and an AUTO pattern color to black before blending.
            Color backColor = shading.getFill() == ModelColor.AUTO ?
                    Color.WHITE : new Color(shading.getFill().getRgb());
            Color foreColor = shading.getColor() == ModelColor.AUTO ?
                    Color.BLACK : new Color(shading.getColor().getRgb());

            Color color = HtmlUtils.blendShading(pattern, backColor, foreColor);
            HtmlOutput.writeCssProperty(writer, "background", HtmlUtils.colorToCss(color.getRGB()));

            // Pattern 0 needs only the blended background, so no mso properties follow.
            if (pattern == 0) {
                return;
            }

            // Values below 100 are gray percentages, the rest index the named patterns
            String label = null;
            // For example, pattern 25 gives "gray-25" and pattern 102 gives PATTERN_NAMES[2].
            if (pattern > 0 && pattern < 100) {
                label = "gray-" + pattern;
            } else {
                label = ShadingPattern.PATTERN_NAMES[pattern - 100];
            }
            String foregroundColor = HtmlUtils.colorToCss(foreColor.getRGB());
            HtmlOutput.writeCssProperty(writer, "mso-shading", HtmlUtils.colorToCss(backColor.getRGB()));
            HtmlOutput.writeCssProperty(writer, "mso-pattern", label + " " + foregroundColor);

        } catch (IOException ignored) {
        }
    }
}
