package com.tf.writefilter.html.im;

import com.tf.writefilter.html.im.tempobjs.ParagraphAttributes;
import com.tf.writefilter.xmlmodel.w.BlockElement;
import com.tf.writefilter.xmlmodel.w.Container;
import com.tf.writefilter.xmlmodel.w.NestedBlock;

import java.util.Stack;

/**
 * The stack of open nested blocks and containers of an XmlModelControl. Paragraphs started while
 * a nested block is open go into it; closing it returns to the container that was current before.
 */
public class ContextStack
{
    private XmlModelControl control;
    /**
     * blocks, attributes and previousContainers are pushed and popped together. sources is a
     * separate stack.
     */
    private Stack blocks = new Stack();
    private Stack attributes = new Stack();
    private Stack previousContainers = new Stack();
    private Stack sources = new Stack();


    public ContextStack (XmlModelControl control)
    {
        this.control = control;
    }


    /**
     * Opens a nested block, styled from the pushed style source. The control adds the block at
     * the current place right after this call: the current container is replaced by one that
     * puts the block there and then makes the block current.
     */
    public NestedBlock createNestedBlock ()
    {
        final NestedBlock block = new NestedBlock();
        final Container parent = this.control.currentContainer;
        // Styled from the innermost pushed source, or left unstyled when none is pushed.
        this.push(block, parent, this.sources.empty() ? null : (StyleSource)this.sources.peek());

        // The wrapper lets the next element land in the parent. In practice that is the block
        // itself. From then on the block is current, and this wrapper is gone.
        this.control.currentContainer = new Container()
        {
            public void addElement (BlockElement element)
            {
                ContextStack.this.control.currentContainer = parent;
                ContextStack.this.control.addElement(element);
                ContextStack.this.control.currentContainer = block;
            }
        };
        return block;
    }


    /**
     * The paragraph attributes of the innermost nested block.
     */
    public ParagraphAttributes getParagraphAttributes ()
    {
        // Throws EmptyStackException when no nested block is open.
        return (ParagraphAttributes)this.attributes.peek();
    }


    /**
     * Fills the target's unset values from the innermost nested block.
     */
    public void applyParagraphAttributes (ParagraphAttributes target)
    {
        // With no open block the target is left as it is.
        if (!this.attributes.empty())
            target.fillUnset(this.getParagraphAttributes());
    }


    public void endNestedBlock ()
    {
        // Restores the container that was current before createNestedBlock, replacing its wrapper.
        this.control.currentContainer = this.pop();
    }


    /**
     * Adds a nested block styled from the source at the current place and returns it; the
     * caller makes it current.
     */
    public Container createContainer (StyleSource source)
    {
        NestedBlock block = new NestedBlock();
        // The block is added while the previous container is still current, so it goes into that
        // container.
        this.push(block, this.control.currentContainer, source);
        this.control.addElement(block);
        return block;
    }


    /**
     * Closes the innermost container; the caller restores the container that was current.
     */
    public void endContainer ()
    {
        // Unlike endNestedBlock, this leaves currentContainer unchanged.
        this.pop();
    }


    public void pushSource (StyleSource source)
    {
        this.sources.push(source);
    }


    public void popSource ()
    {
        // Popping an empty stack does nothing, so an extra pop is tolerated.
        if (!this.sources.empty())
            this.sources.pop();
    }


    private void push (NestedBlock block, Container previous, StyleSource source)
    {
        ParagraphAttributes blockAttributes = new ParagraphAttributes();
        // The source is applied once, when the block opens. Without a source the attributes start
        // empty.
        if (source != null)
            StyleApplier.apply(new CssScope(source), blockAttributes);
        this.blocks.push(block);
        this.attributes.push(blockAttributes);
        this.previousContainers.push(previous);
    }


    /**
     * Sets the closed block's properties from its attributes and returns the container that
     * was current before it.
     */
    private Container pop ()
    {
        NestedBlock block = (NestedBlock)this.blocks.pop();
        // The attributes become properties only here, so changes made to them while the block is
        // open are kept.
        block.setProperties(((ParagraphAttributes)this.attributes.pop()).toParagraphProperties());
        return (Container)this.previousContainers.pop();
    }
}
