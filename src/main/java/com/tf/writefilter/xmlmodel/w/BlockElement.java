package com.tf.writefilter.xmlmodel.w;

/**
 * A block of a body or container: a paragraph, a table or a nested block.
 */
public abstract class BlockElement extends MarkedElement {
}
