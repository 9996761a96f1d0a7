package com.tf.writefilter.html.im;

import com.tf.writefilter.html.im.css.CssStyleSet;
import com.tf.writefilter.html.im.tempobjs.ParagraphAttributes;
import com.tf.writefilter.xmlmodel.w.JustificationType;

/**
 * Applies the paragraph styles of a CSS scope to paragraph attributes.
 */
public class StyleApplier
{
    /**
     * "text-align" or else the "align" attribute sets the justification; "margin-left" (pt, px,
     * cm or bare twips) sets the left indent. Unknown values are ignored.
     */
    public static void apply (CssScope scope, ParagraphAttributes attributes)
    {
        CssStyleSet cssSet = scope.getCssSet();

        // text-align wins over the align attribute.
        String align = (cssSet != null) ? cssSet.getValue("text-align") : null;
        if (align == null)
            align = scope.getAttributeValue("align");
        if (align != null)
        {
            // The justification is the index of the matching name. With no break, the last match
            // wins.
            for (int i = 0; i < JustificationType.ALIGN_NAMES.length; i++)
            {
                if (JustificationType.ALIGN_NAMES[i].equalsIgnoreCase(align.trim()))
                    attributes.setJustification(i);
            }
        }

        String margin = (cssSet != null) ? cssSet.getValue("margin-left") : null;
        if (margin != null)
        {
            int twips = toTwips(margin.trim().toLowerCase());
            // MIN_VALUE marks a value that is not a length; the indent is then left as it is.
            if (twips != Integer.MIN_VALUE)
                attributes.setLeftIndent(twips);
        }
    }


    /**
     * Returns Integer.MIN_VALUE for a value that is not a length.
     */
    private static int toTwips (String length)
    {
        // A bare number is taken as twips. "10pt" gives 200, "4px" gives 60, "1.5cm" gives 850.5,
        // rounded to 851.
        float factor = 1;
        if (length.endsWith("pt"))
            factor = 20;
        else if (length.endsWith("px"))
            factor = 15;
        else if (length.endsWith("cm"))
            factor = 567;
        // Two characters are cut only when a known unit matched, so "2em" fails to parse and gives
        // MIN_VALUE.
        if (factor != 1)
            length = length.substring(0, length.length() - 2).trim();
        try
        {
            return Math.round(Float.parseFloat(length) * factor);
        }
        catch (NumberFormatException e)
        {
            return Integer.MIN_VALUE;
        }
    }
}
