package com.tf.writefilter.html;

/**
 * Marks the classes that write HTML.
 */
public interface HtmlConstants {
}
