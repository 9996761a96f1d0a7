package com.tf.writefilter.html.im;

import com.tf.writefilter.html.im.css.CssStyleSet;

/**
 * One rule of a &lt;style&gt; element: a selector name and its declarations.
 */
public class CssRule implements StyleSource
{
    private String selectorName;
    private CssStyleSet cssSet;


    public CssRule (String selectorName, CssStyleSet cssSet)
    {
        // Stored as given; the copy is made on every read instead.
        this.selectorName = selectorName;
        this.cssSet = cssSet;
    }


    public String getSelectorName ()
    {
        return this.selectorName;
    }


    /**
     * A rule has no HTML attributes.
     */
    public String getAttributeValue (String attributeName)
    {
        // So a rule contributes only its declarations. An "align" lookup through a rule finds
        // nothing.
        return null;
    }


    /**
     * Returns a copy, since scopes merge other declarations into the set they are given.
     */
    public CssStyleSet getCssSet ()
    {
        return new CssStyleSet(this.cssSet);
    }
}
