package com.tf.writefilter.xmlmodel.w;

/**
 * The document's extended properties; the HTML import sets none.
 */
public class DocumentProperties {
}
