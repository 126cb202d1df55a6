/*
 * Stores the attributes that the JSP container sets on a single-value input tag: name, value, CSS
 * class, size and a required flag. It only keeps these values and writes no markup itself.
 */
package org.nc.taglib.util;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for input tags that hold a single value
 */
public abstract class DataControlImpl extends TagSupport
{
	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	/**
	 * Starts empty, not null, so a tag with no class set answers an empty string.
	 */
	private String cssClass = "";
	/**
	 * Zero until set, because a primitive int has no separate unset state.
	 */
	private int size;
	private boolean required = false;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getCssClass()
	{
		return cssClass;
	}

	public void setCssClass(String cssClass)
	{
		this.cssClass = cssClass;
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}
}
