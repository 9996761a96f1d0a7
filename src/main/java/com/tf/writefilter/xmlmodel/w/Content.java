package com.tf.writefilter.xmlmodel.w;

/**
 * Inline content of a paragraph: a run or a field.
 */
public abstract class Content extends MarkedElement {
}
