package com.tf.writefilter.html.im;

import com.tf.writefilter.html.im.css.CssStyleSet;

/**
 * Parses CSS declarations such as "a:b; c:d".
 */
public class StyleParser
{
    /**
     * Names are lower-cased and values trimmed; a declaration without a colon is skipped.
     */
    public static CssStyleSet parse (String declarations)
    {
        // An absent declaration string gives an empty set, never null.
        CssStyleSet result = new CssStyleSet();
        if (declarations == null)
            return result;

        // Splitting on every semicolon also splits a value that holds one, such as inside quotes.
        String[] parts = declarations.split(";");
        for (int i = 0; i < parts.length; i++)
        {
            int colon = parts[i].indexOf(':');
            // Skips parts with no colon and parts that start with one, so a declaration never gets
            // an empty name.
            if (colon <= 0)
                continue;
            String name = parts[i].substring(0, colon).trim().toLowerCase();
            // The value runs from the first colon on, so "background:url(a:b)" keeps "url(a:b)". A
            // later duplicate name replaces the earlier value.
            result.setValue(name, parts[i].substring(colon + 1).trim());
        }
        return result;
    }
}
