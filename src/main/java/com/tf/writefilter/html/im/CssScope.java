/*
 * Chains lookups so a value is taken from the parent source first and then from a nested child
 * scope. The scope's CssStyleSet starts as whatever the parent returns, and setChild merges the
 * child's set into it. Depth records the nesting level at which the scope was opened.
 */
package com.tf.writefilter.html.im;

/**
 * A style source that looks values up in its parent source and then in a nested child scope.
 */
public class CssScope implements StyleSource
{
	private int depth = 0;
	private StyleSource parent;
	private CssScope child;
	private com.tf.writefilter.html.im.css.CssStyleSet cssSet;


	public CssScope (StyleSource parent)
	{
		this.parent = parent;
		if (parent != null)
		{
			// A scope built without a parent has no set until setChild supplies one.
			this.cssSet = parent.getCssSet();
		}
	}


	public StyleSource getParent ()
	{
		return this.parent;
	}


	public int getDepth ()
	{
		return this.depth;
	}


	public void setDepth (int depth)
	{
		this.depth = depth;
	}


	public CssScope getChild ()
	{
		return this.child;
	}


	public void setChild (CssScope childScope)
	{
		this.child = childScope;

		// A child without a set leaves this scope's set untouched; otherwise a set is created on
		// demand before merging.
		if (childScope.cssSet != null)
		{
			if (this.cssSet == null)
				this.cssSet = new com.tf.writefilter.html.im.css.CssStyleSet(null);

			this.cssSet.merge(childScope.cssSet);
		}
	}


	/**
	 * Finds a style value.
	 */
	public String getAttributeValue (String property)
	{
		// A parentless scope answers null even when its child could resolve the property.
		if (this.parent == null)
			return null;

		String value = this.parent.getAttributeValue(property);
		if (value != null)
			return value;
		if (this.child != null)
			return this.child.getAttributeValue(property);

		return null;
	}


	public com.tf.writefilter.html.im.css.CssStyleSet getCssSet ()
	{
		return this.cssSet;
	}
}
