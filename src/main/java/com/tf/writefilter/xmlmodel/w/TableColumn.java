package com.tf.writefilter.xmlmodel.w;

/**
 * Content of a table that stands outside any cell; it is held like a cell's.
 */
public class TableColumn extends TableCell {
}
