package com.tf.writefilter;

/**
 * Options handed in by the caller of a filter; the HTML filter does not read them.
 */
public class FilterOptions {
}
