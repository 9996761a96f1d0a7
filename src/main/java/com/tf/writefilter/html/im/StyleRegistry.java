package com.tf.writefilter.html.im;

import com.tf.writefilter.xmlmodel.w.Numbering;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;

import java.util.Stack;
import java.util.Vector;

/**
 * Keeps the open lists. A list inside a list keeps the outer list's id, one level deeper.
 */
public class StyleRegistry
{
    /** The left indent of one list level, in twips. */
    private static final int LEVEL_INDENT = 360;

    /**
     * Gets one definition per list with paragraphs when finish runs.
     */
    private Numbering numbering;
    /** The open list entries, innermost on top. */
    private Stack openEntries = new Stack();
    /** The outermost entry of every list started, by id. */
    private Vector lists = new Vector();


    public StyleRegistry (Numbering numbering)
    {
        this.numbering = numbering;
    }


    public void startList (boolean ordered)
    {
        // Only an outermost list takes a new id. The id equals its index in lists, which
        // addParagraph relies on.
        if (this.openEntries.empty())
        {
            Entry entry = new Entry(this.lists.size(), 0, ordered);
            this.lists.add(entry);
            this.openEntries.push(entry);
        }
        else
        {
            Entry outer = (Entry)this.openEntries.peek();
            // A nested list keeps the outer id, one level deeper.
            this.openEntries.push(new Entry(outer.id, outer.level + 1, ordered));
        }
    }


    public void endList ()
    {
        // Ending a list while none is open does nothing.
        if (!this.openEntries.empty())
            this.openEntries.pop();
    }


    /**
     * The id of the open list, or -1 outside any list.
     */
    public int getCurrentId ()
    {
        // Checks for empty first because getCurrentEntry throws on an empty stack.
        return this.openEntries.empty() ? -1 : this.getCurrentEntry().id;
    }


    /**
     * Needs an open list; peek on an empty Stack throws EmptyStackException.
     */
    public Entry getCurrentEntry ()
    {
        return (Entry)this.openEntries.peek();
    }


    /**
     * Indents a list paragraph by its level.
     */
    public void updateProperties (ParagraphProperties properties)
    {
        // Level 0 gives 360 twips and level 2 gives 1080. Needs an open list.
        properties.setLeftIndent(LEVEL_INDENT * (this.getCurrentEntry().level + 1));
    }


    /**
     * Needs an open list, since an id of -1 is no index. Nested paragraphs count toward the
     * outermost entry, found by its id.
     */
    public void addParagraph (Paragraph paragraph)
    {
        ((Entry)this.lists.get(this.getCurrentId())).paragraphCount++;
    }


    /**
     * Adds one numbering definition for each list that got paragraphs.
     */
    public void finish ()
    {
        for (int i = 0; i < this.lists.size(); i++)
        {
            Entry list = (Entry)this.lists.get(i);
            // The format comes from the outermost entry only. A nested list of the other kind adds
            // no definition of its own.
            if (list.paragraphCount > 0)
                this.numbering.addDefinition(list.id, list.ordered ? "decimal" : "bullet");
        }
    }


    /**
     * One open list level.
     */
    public static class Entry
    {
        private final int id;
        private final int level;
        private final boolean ordered;
        private int paragraphCount = 0;


        Entry (int id, int level, boolean ordered)
        {
            this.id = id;
            this.level = level;
            this.ordered = ordered;
        }


        public int getLevel ()
        {
            return this.level;
        }
    }
}
