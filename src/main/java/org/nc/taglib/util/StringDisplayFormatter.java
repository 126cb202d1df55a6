/*
 * Reformats stored date and time strings for display and escapes text for HTML. Dates are read as
 * "yyyy-MM-dd" and times as "HH:mm:ss", then written in a caller's pattern or the class default; a
 * value that fails to parse comes back unchanged.
 */
package org.nc.taglib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringDisplayFormatter
{
	private static final String DATE_PARSE_FORMAT = "yyyy-MM-dd";
	private static final String DATE_DEFAULT_FORMAT = "dd/MM/yyyy";
	private static final String TIME_PARSE_FORMAT = "HH:mm:ss";
	private static final String TIME_DEFAULT_FORMAT = "HH:mm:ss";
	
	/**
	 * A null value gives ""; format picks "date" or "time" ignoring case, any other format returns
	 * the value as is, and a null or empty pattern falls back to the default.
	 */
	public static String displayWithFormatting(String value, String format, String pattern)
	{
		if (value == null)
			return "";
		
		String valueWithFormat = value;
		if (format.equalsIgnoreCase("date"))
		{
			if (pattern == null)
			{
				valueWithFormat = showInDateFormat(value);
			}
			else
			{
				if (pattern.length() > 0)
					valueWithFormat = showInDateFormat(value, pattern);
				else
					valueWithFormat = showInDateFormat(value);
			}
		}
		else if (format.equalsIgnoreCase("time"))
		{
			if (pattern == null)
			{
				valueWithFormat = showInTimeFormat(value);
			}
			else
			{
				if (pattern.length() > 0)
					valueWithFormat = showInTimeFormat(value, pattern);
				else
					valueWithFormat = showInTimeFormat(value);
			}
		}
		
		return valueWithFormat;
	}
	
	public static String showInDateFormat(String _value)
	{
		return showInDateFormat(_value, DATE_DEFAULT_FORMAT);
	}
	
	public static String showInDateFormat(String _value, String pattern)
	{
		try {
			// Only the first ten characters are parsed, so a timestamp loses its time part; a
			// shorter string is parsed whole.
			Date date = new SimpleDateFormat(DATE_PARSE_FORMAT).parse(_value.substring(0, Math.min(10, _value.length())));
			// SimpleDateFormat keeps mutable state, so each call builds its own rather than
			// sharing a static one.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(date);
		}
		catch (ParseException e) 
		{
			e.printStackTrace();
			return _value;
		}
	}
	
	public static String showInTimeFormat(String _value)
	{
		return showInTimeFormat(_value, TIME_DEFAULT_FORMAT);
	}
	
	public static String showInTimeFormat(String _value, String pattern)
	{
		try {
			// "14:30:00" with pattern "hh:mm a" gives "02:30 PM" in an English locale; the default
			// pattern returns it unchanged.
			Date date = new SimpleDateFormat(TIME_PARSE_FORMAT).parse(_value);
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(date);
		}
		catch (ParseException e) 
		{
			e.printStackTrace();
			return _value;
		}
	}
	
	/**
	 * the text of value with the characters that HTML gives a meaning escaped, for a page or an attribute
	 */
	public static String escapeHtml(Object value)
	{
		// A null value becomes the text "null"; a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray())
		{
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
