/*
 * Turns a comma-separated field spec into text, either by reading each named field from a JSON
 * node or by building a JavaScript expression over an "item" object. Tokens that name a
 * SeparatorType constant insert that constant's literal text instead.
 */
package org.nc.taglib.util;

import java.util.StringTokenizer;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.nc.web.element.data.JsonDataset;

/**
 * Base class for tags that read values from a JSON datasource
 */
public abstract class DatasourceTagImpl extends TagSupport implements ITagSupportDatasource
{
	private static final long serialVersionUID = 1L;
	Logger logger = Logger.getLogger(getClass());
	
	public String getValueFromNode(String jsonNode, JsonNode node)
	{
		// Tokens are used exactly as written, so spaces around the commas become part of a field
		// name.
		StringTokenizer tokens = new StringTokenizer(jsonNode, ",");
		String value = "";
		while(tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			if (SeparatorType.isExist(token))
			{
				value += SeparatorType.valueOf(token).getSeparator();
			}
			else
			{
				JsonDataset _jsonDataset = new JsonDataset();
				JsonNode visited = _jsonDataset.findNode(node, token);
				// A field with no text adds nothing; "first,JCS_SPACE,last" on first "x" and last
				// "y" gives "x y".
				value += (visited.getValueAsText() == null) ? "" : visited.getValueAsText();
			}
		}
		return value;
	}
	
	public String toScript(String jsonNode)
	{
		StringTokenizer tokens = new StringTokenizer(jsonNode, ",");
		String value = "";
		while(tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			if (SeparatorType.isExist(token))
			{
				value += " '" + SeparatorType.valueOf(token).getSeparator() + "' +";
			}
			else
			{
				value += " item." + token + " +"; 
			}
		}
		// Drops the trailing "+", so "first,JCS_SPACE,last" gives " item.first + ' ' + item.last
		// ". Empty input stays "".
		value = (value.length() > 1) ? value.substring(0, value.length()-1) : value;

		return value;
	}
}
