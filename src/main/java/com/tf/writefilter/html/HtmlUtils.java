package com.tf.writefilter.html;

import java.awt.Color;

/**
 * Unit and color conversions for the HTML export. Lengths come in twips.
 */
public class HtmlUtils {
    /**
     * Indexed by border style number; any other number maps to "solid".
     */
    private static final String[] BORDER_STYLE_NAMES = { "none", "solid", "double", "dotted", "dashed",
            "groove", "ridge", "inset", "outset" };

    /**
     * 15 twips a pixel, truncated: 100 twips give 6 px.
     */
    public static int toPixels(int twips) {
        return twips / 15;
    }

    /**
     * 20 twips a point: 30 twips give 1.5.
     */
    public static float toPoints(int twips) {
        return twips / 20f;
    }

    /**
     * Rounded to two decimal places.
     */
    public static float toCentimeters(int twips) {
        // 567 twips a centimeter: 1440 twips give 253.97, rounded to 254, so 2.54.
        return Math.round(twips * 100f / 567f) / 100f;
    }

    /**
     * The lengths in points, separated by spaces, such as "1.0pt 2.0pt".
     */
    public static String toPaddingValue(int[] twips) {
        // An empty array gives an empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < twips.length; i++) {
            if (i > 0) {
                result.append(' ');
            }
            result.append(toPoints(twips[i])).append("pt");
        }
        return result.toString();
    }

    /**
     * "#rrggbb"; the alpha byte is ignored.
     */
    public static String colorToCss(int rgb) {
        // Padded to six digits: 0xff gives "#0000ff".
        String hex = Integer.toHexString(rgb & 0xffffff);
        return "#" + "000000".substring(hex.length()) + hex;
    }

    /**
     * The CSS name of a border style; an unknown style is "solid".
     */
    public static String borderStyleName(int style) {
        if (style < 0 || style >= BORDER_STYLE_NAMES.length) {
            return "solid";
        }
        return BORDER_STYLE_NAMES[style];
    }

    /**
     * Pattern 0 gives the back color, 1 to 99 mixes that percent of the fore color into it, and
     * the named patterns (100 and up) mix the two half and half.
     */
    public static Color blendShading(int pattern, Color back, Color fore) {
        // A negative pattern also gives the back color.
        if (pattern <= 0) {
            return back;
        }
        // Pattern 25 mixing black into white gives 255 + round(-63.75) = 191 a channel.
        int percent = pattern < 100 ? pattern : 50;
        return new Color(mix(back.getRed(), fore.getRed(), percent), mix(back.getGreen(), fore.getGreen(), percent),
                mix(back.getBlue(), fore.getBlue(), percent));
    }

    private static int mix(int back, int fore, int percent) {
        return back + Math.round((fore - back) * percent / 100f);
    }
}
