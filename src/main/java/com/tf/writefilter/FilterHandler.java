package com.tf.writefilter;

/**
 * Handed in by the caller of a filter; the HTML filter does not use it.
 */
public interface FilterHandler {
}
