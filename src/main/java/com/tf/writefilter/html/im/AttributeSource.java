/*
 * Exposes a DOM attribute map as a StyleSource. Single attributes are read by name, and every
 * attribute named "style" is parsed by StyleParser and merged into one CssStyleSet. A null map
 * makes both lookups return null and makes toString return "{}".
 */
package com.tf.writefilter.html.im;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A class to provide HTML attributes as a CSS source.
 */
public class AttributeSource implements StyleSource
{
	private NamedNodeMap attributes;


	public AttributeSource (NamedNodeMap attributes)
	{
		this.attributes = attributes;
	}

	
	/**
	 * Returns a value for specific attribute name.
	 */
	public String getAttributeValue (String attributeName)
	{
		if (this.attributes == null)
			return null;
		// getNamedItem gives null for an absent name, which falls through to a null result. The
		// cast assumes the map holds only Attr nodes.
		Attr attribute = (Attr)this.attributes.getNamedItem(attributeName);
		if (attribute == null)
			return null;
		return attribute.getValue();
	}

	
	/**
	 * Returns the declarations collected from "style" attributes, or null without attributes.
	 */	
	public com.tf.writefilter.html.im.css.CssStyleSet getCssSet ()
	{
		if (this.attributes == null)
			return null;
		com.tf.writefilter.html.im.css.CssStyleSet result = new com.tf.writefilter.html.im.css.CssStyleSet();
		
		int length = this.attributes.getLength();
		for (int i = 0; i < length; i++)
		{
			Node node = this.attributes.item(i);
			// The name is compared exactly and case-sensitively. A new set is built on every call,
			// so repeated calls re-parse the attributes.
			if (node.getNodeName().equals("style"))
				result.merge(StyleParser.parse(node.getNodeValue()));
		}
		return result;
	}
	

	@Override
	public String toString ()
	{
		String result = "{";
		if (this.attributes != null)
		{
			int length = this.attributes.getLength();
			for (int i = 0; i < length; i++)
			{
				Node node = this.attributes.item(i);
				// Each pair keeps a trailing separator, so attributes a=1 and b=2 print as "{a=1,
				// b=2, }".
				result += node.getNodeName() + "=" + node.getNodeValue() + ", ";
			}
		}
		return result + "}";
	}
}
