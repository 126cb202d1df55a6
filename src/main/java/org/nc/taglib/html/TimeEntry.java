/*
 * Renders a single-line text input marked data-role="timeentry" when the tag ends, using the
 * attributes set through the setters. The stored value is a 24-hour "HH:mm:ss" string, which
 * StringDisplayFormatter reparses and rewrites in the display pattern; class, id, name and value
 * are HTML-escaped before output.
 */
package org.nc.taglib.html;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.nc.taglib.util.StringDisplayFormatter;

public class TimeEntry extends TagSupport
{
	private static final long serialVersionUID = 1L;
	/**
	 * Twelve-hour clock with an AM/PM marker, used whenever displayPattern was never set.
	 */
	private static final String DEFAULT_TIME_FORMAT = "hh:mm:ss a";
	
	private String value = "";
	private boolean readOnly = false;
	private String name;
	private String cssClass = "";
	private boolean required = false;
	
	private String displayPattern;
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getCssClass()
	{
		return cssClass;
	}
	public void setCssClass(String cssClass)
	{
		this.cssClass = cssClass;
	}
	
	public boolean isRequired()
	{
		return required;
	}
	public void setRequired(boolean required)
	{
		this.required = required;
	}
	
	public String getDisplayPattern()
	{
		if (displayPattern == null)
			return DEFAULT_TIME_FORMAT;
		return displayPattern;
	}
	public void setDisplayPattern(String displayPattern)
	{
		this.displayPattern = displayPattern;
	}
	public int doEndTag() throws JspException
	{
		try
		{
			// With an empty cssClass and an optional field there is no class attribute at all; a
			// required field gets the "validate[required] " prefix, so required with cssClass "x"
			// gives class="validate[required] x".
			String _css = "".equals(cssClass) && !isRequired() ? "" : "class=\"" + (isRequired() ? "validate[required] " : "") + escapeAttribute(cssClass) + "\"";
		    pageContext.getOut().print("<input type=\"text\" data-role=\"timeentry\" " + _css + " ");
		    pageContext.getOut().print("id=\"" + escapeAttribute(this.getName()) + "\" name=\"" + escapeAttribute(this.getName()) + "\" ");
			pageContext.getOut().print("value=\"" + escapeAttribute(showDateInFormat()) + "\">");
		}
		catch (IOException ioe)
		{
			throw new JspException(ioe.getMessage());
		}
		// EVAL_PAGE lets the rest of the page run after the input.
		return EVAL_PAGE;
	}
	
	private static String escapeAttribute(String text)
	{
		if (text == null)
			return null;
		return StringDisplayFormatter.escapeHtml(text);
	}
	
	private String showDateInFormat()
	{
		// An empty value renders an empty field without parsing; "14:30:00" with the default
		// pattern becomes "02:30:00 PM" in an English locale.
		if (getValue().equals(""))
			return "";
		return StringDisplayFormatter.showInTimeFormat(getValue(), getDisplayPattern());
	}
}
