package com.tf.writefilter.html.im;

/**
 * Something that gives style values: HTML attributes and CSS declarations.
 */
public interface StyleSource
{
    /**
     * Returns the value of an HTML attribute, or null.
     */
    public String getAttributeValue (String attributeName);

    /**
     * Returns the CSS declarations, or null.
     */
    public com.tf.writefilter.html.im.css.CssStyleSet getCssSet ();
}
