/*
 * Collects character formatting in plain fields through setters and turns it into a RunProperties
 * with toRunProperties, which adds one property for each field that differs from its default. When
 * no field differs it returns null. clone gives a field-by-field copy, so a copy's flags and sizes
 * change apart from the original while the Color and font name references stay shared.
 */
package com.tf.writefilter.html.im.tempobjs;

import com.tf.writefilter.xmlmodel.ModelColor;
import com.tf.writefilter.xmlmodel.w.RunProperties;

import java.awt.Color;

/**
 * The character formatting collected while walking the HTML.
 */
public class CharacterAttributes implements Cloneable
{
    private boolean bold = false;
    private boolean italic = false;
    private short underline = 0;
    /** 4 subscript, 5 strike. */
    private short effect = 0;
    private String fontName = null;
    private Color color = null;
    private float fontSize = 0;


    public void setBold (boolean bold)
    {
        this.bold = bold;
    }


    public void setItalic (boolean italic)
    {
        this.italic = italic;
    }


    public void setUnderline (short underline)
    {
        this.underline = underline;
    }


    public void setEffect (short effect)
    {
        this.effect = effect;
    }


    public void setFontName (String fontName)
    {
        this.fontName = fontName;
    }


    public void setColor (Color color)
    {
        this.color = color;
    }


    public float getFontSize ()
    {
        return this.fontSize;
    }


    /**
     * The size in points.
     */
    public void setFontSize (float fontSize)
    {
        this.fontSize = fontSize;
    }


    /**
     * Returns null when nothing is set.
     */
    public RunProperties toRunProperties ()
    {
        // With every field at its default and a size of zero or less there is nothing to write, so
        // callers get null rather than an empty set.
        if (!this.bold && !this.italic && this.underline == 0 && this.effect == 0 && this.fontName == null
                && this.color == null && this.fontSize <= 0)
            return null;

        RunProperties result = new RunProperties();
        if (this.bold)
            result.setProperty(RunProperties.BOLD, Boolean.TRUE);
        if (this.italic)
            result.setProperty(RunProperties.ITALIC, Boolean.TRUE);
        if (this.underline != 0)
            result.setProperty(RunProperties.UNDERLINE, Integer.valueOf(this.underline));
        // Only effects 5 and 4 are mapped; any other non-zero effect passes the check above but
        // adds no property here.
        if (this.effect == 5)
            result.setProperty(RunProperties.STRIKE, Boolean.TRUE);
        else if (this.effect == 4)
            result.setProperty(RunProperties.VERTICAL_ALIGN, "subscript");
        if (this.fontName != null)
        {
            result.setAsciiFont(this.fontName);
            result.setEastAsiaFont(this.fontName);
            result.setHighAnsiFont(this.fontName);
        }
        // getRGB packs alpha into the top byte, and the mask keeps only the 24 colour bits: opaque
        // red 0xFFFF0000 becomes 0xFF0000.
        if (this.color != null)
            result.setProperty(RunProperties.COLOR, new ModelColor(this.color.getRGB() & 0xffffff));
        // Stored in half-points and rounded: 10.5 points gives 21, and 11.3 points gives 22.6,
        // which rounds to 23.
        if (this.fontSize > 0)
            result.setProperty(RunProperties.SIZE, Integer.valueOf(Math.round(this.fontSize * 2)));
        return result;
    }


    public Object clone ()
    {
        try
        {
            // Object.clone copies each field; the class implements Cloneable, so the catch below
            // is not reached.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }
}
