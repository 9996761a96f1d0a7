/*
 * Holds optional paragraph formatting as boxed values, with null meaning unset, and turns the set
 * values into ParagraphProperties. fillUnset lets one set of attributes inherit another's values
 * without overriding what it set itself.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

/**
 * The paragraph formatting collected while walking the HTML; null values are unset.
 */
public class ParagraphAttributes implements Cloneable
{
    private Integer justification = null;
    private Integer leftIndent = null;


    public void setJustification (int justification)
    {
        this.justification = Integer.valueOf(justification);
    }


    public void setLeftIndent (int twips)
    {
        this.leftIndent = Integer.valueOf(twips);
    }


    /**
     * Takes the source's values where this has none.
     */
    public void fillUnset (ParagraphAttributes source)
    {
        // A null in the source leaves this value null as well, so an unset value stays unset along
        // the chain.
        if (this.justification == null)
            this.justification = source.justification;
        if (this.leftIndent == null)
            this.leftIndent = source.leftIndent;
    }


    /**
     * Never null; holds only the set values.
     */
    public ParagraphProperties toParagraphProperties ()
    {
        ParagraphProperties result = new ParagraphProperties();
        // Each property is added only when it is set, so a blank attribute set yields an empty
        // ParagraphProperties rather than null.
        if (this.justification != null)
            result.setJustification(this.justification.intValue());
        if (this.leftIndent != null)
            result.setLeftIndent(this.leftIndent.intValue());
        return result;
    }


    public Object clone ()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }
}
