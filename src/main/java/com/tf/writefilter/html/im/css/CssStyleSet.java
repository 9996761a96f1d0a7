package com.tf.writefilter.html.im.css;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CSS declarations in the order they were given.
 */
public class CssStyleSet
{
    /**
     * LinkedHashMap keeps the declaration order. Setting an existing name again keeps its first
     * position.
     */
    private Map declarations = new LinkedHashMap();


    public CssStyleSet ()
    {
    }


    /**
     * A copy of the given set; null gives an empty set.
     */
    public CssStyleSet (CssStyleSet copyOf)
    {
        // Strings are immutable, so copying the map entries is enough to make the sets
        // independent.
        if (copyOf != null)
            this.declarations.putAll(copyOf.declarations);
    }


    public void setValue (String name, String value)
    {
        this.declarations.put(name, value);
    }


    public String getValue (String name)
    {
        return (String)this.declarations.get(name);
    }


    /**
     * Adds the other set's declarations that this set lacks; this set's own values win.
     */
    public void merge (CssStyleSet other)
    {
        if (other == null)
            return;
        for (Iterator it = other.declarations.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            // Declarations this set already has are kept; new ones go at the end.
            if (!this.declarations.containsKey(entry.getKey()))
                this.declarations.put(entry.getKey(), entry.getValue());
        }
    }
}
