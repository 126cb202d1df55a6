/*
 * Splits a term string into a fixed list of tokens once, at construction, then iterates over them
 * a single time. Each match of REGEX is either a constant keyword, turned into its literal symbol,
 * or a "#" reference whose value is the name without the "#"; text between matches is dropped.
 */
package org.nc.taglib.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TermTokenizer implements Iterator<TermTokenType>
{
	/**
	 * Regex to tokenize terms
	 */
	private static final String REGEX = "#\\w+(\\.\\w+)|#\\w+|__br|__opencurly|__closecurly|__comma|__dash";
	
	
	/**
	 * Tokens to be iterated
	 */
	private List<TermTokenType> tokens = new ArrayList<TermTokenType>();
	
	/**
	 * Position counter
	 */
	private int count = 0;
	public TermTokenizer(String token)
	{
		constructTerm(token);
	}
	
	@Override
	public boolean hasNext()
	{
		if (count < tokens.size())
			return true;
		return false;
	}

	@Override
	public TermTokenType next()
	{
		if (count == tokens.size())
			throw new NoSuchElementException();
		// The position only moves forward, and iterator() returns this same object, so a tokenizer
		// can be traversed only once.
		count++;
		return tokens.get(count-1);
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
	
	public Iterator<TermTokenType> iterator()
	{
		return this;
	}
	
	private void constructTerm(String token)
	{
		Pattern pattern = Pattern.compile(REGEX);
		Matcher matcher = pattern.matcher(token);

		boolean result = matcher.find();
		while(result)
		{
			TermTokenType tokenType = new TermTokenType();
			   
			String _str = matcher.group();
			tokenType.setTerm(_str);
			// "#eval" also matches the "#name" form, but it is a constant and maps to "$".
			if (JCoralConstantEnum.isExist(_str))
			{
				tokenType.setConstant(true);
				switch(JCoralConstantEnum.fromKeyword(_str)) {
					case NEWLINE:
						tokenType.setValue("<br>");
						break;
					case DASH:
						tokenType.setValue("-");
						break;
					case COMMA:
						tokenType.setValue(",");
						break;
					case OPENCURLY:
						tokenType.setValue("{");
						break;
					case CLOSECURLY:
						tokenType.setValue("}");
						break;
					case EVALUATE:
						tokenType.setValue("$");
						break;
					default:
						break;
				}
			}
			else {
				tokenType.setConstant(false);
				// "#first __dash #last" gives three tokens: "first" as a reference, the constant
				// "-", and "last" as a reference.
				tokenType.setValue(_str.substring(1));
			}
			
			tokens.add(tokenType);
		    result = matcher.find();
		}
	}
	
	public static enum JCoralConstantEnum
	{
		NEWLINE("__br"),
		DASH("__dash"),
		COMMA("__comma"),
		OPENCURLY("__opencurly"),
		CLOSECURLY("__closecurly"),
		OPENBRACKET("__openbracket"),
		CLOSEBRACKET("__closebracket"),
		EVALUATE("#eval");
		
		private String keyword;
		
		JCoralConstantEnum(String keyword)
		{
			this.keyword = keyword;
		}
		public String getKeyword()
		{
			return keyword;
		}
		
		public static boolean isExist(String keyword)
		{
			return fromKeyword(keyword) != null;
		}
		
		// looks up the constant by its keyword, null if none matches
		public static JCoralConstantEnum fromKeyword(String keyword)
		{
			// Linear scan with an exact, case-sensitive match; isExist depends on the null
			// returned for an unknown keyword.
			for (JCoralConstantEnum _type : JCoralConstantEnum.values())
			{
				if (_type.getKeyword().equals(keyword))
					return _type;
			}
			return null;
		}
	}
}
