package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ModelNode;

/**
 * A whole document of the model.
 */
public interface DocumentModel extends ModelNode {
	/**
	 * The settings of this document.
	 */
	Settings getSettings();
}
