package com.tf.writefilter.html.im;

/**
 * The default state of a conversion; it holds nothing yet.
 */
public class DefaultState
{
}
