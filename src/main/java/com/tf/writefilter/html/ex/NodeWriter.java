/*
 * Contract for writing one model node to a character output.
 */
package com.tf.writefilter.html.ex;

import com.tf.writefilter.xmlmodel.ModelNode;

import java.io.Writer;

public interface NodeWriter {
    public abstract void write(ModelNode element, Writer out);
}
