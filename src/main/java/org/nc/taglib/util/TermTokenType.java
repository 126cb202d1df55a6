package org.nc.taglib.util;

/**
 * A term found by TermTokenizer: a field (#name) or a constant (__br, #eval ...)
 */
public class TermTokenType
{
	private String term;
	/**
	 * For a field, the term without its #, such as user.name for #user.name. For a constant, its
	 * text, such as <br> for __br.
	 */
	private String value;
	private boolean constant = false;

	public String getTerm()
	{
		return term;
	}

	public void setTerm(String term)
	{
		this.term = term;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean isConstant()
	{
		return constant;
	}

	public void setConstant(boolean constant)
	{
		this.constant = constant;
	}
}
