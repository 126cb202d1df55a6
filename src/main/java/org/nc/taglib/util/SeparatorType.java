/*
 * Named literal fragments, such as "-", "<br>", slashes and brackets, that DatasourceTagImpl field
 * specs insert by writing the constant's name as a token.
 */
package org.nc.taglib.util;

public enum SeparatorType
{
	// dash symbol
	JCS_DASH("-"),
	
	// dollar symbol
	JCS_DOLLAR("$"),
	
	// space symbol
	JCS_SPACE(" "),
	
	// line-break
	JCS_NEW_LINE("<br>"),

	// slash symbol
	JCS_SLASH("/"),
	
	// back-slash symbol
	JCS_BACKSLASH("\\"),
	
	JCS_OPEN_CURLYBRACKET("{"),
	
	JCS_CLOSE_CURLYBRACKET("}"),
	
	JCS_OPEN_SQUAREBRACKET("["),
	
	JCS_CLOSE_SQUAREBRACKET("]"),
	
	JCS_OPEN_PARANTHESES("("),
	
	JCS_CLOSE_PARANTHESES(")");
	
	private String separator;
	
	SeparatorType(String separator)
	{
		this.separator = separator;
	}
	public String getSeparator()
	{
		return separator;
	}
	
	/**
	 * Compares against the constant name, case-sensitively, so "JCS_DASH" is found but "-" or
	 * "jcs_dash" is not.
	 */
	public static boolean isExist(String separator)
	{
		boolean isFound = false;
		for (SeparatorType _type : SeparatorType.values())
		{
			isFound = _type.toString().equals(separator);
			if (isFound)
				break;
		}
		return isFound;
	}
}
