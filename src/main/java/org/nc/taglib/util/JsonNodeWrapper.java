/*
 * Holds JSON nodes as a list for iteration and counting: an array node contributes each of its
 * elements, any other node itself, and null nothing.
 */
package org.nc.taglib.util;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class JsonNodeWrapper
{
	List<JsonNode> list = new ArrayList<JsonNode>();
	
	public JsonNodeWrapper()
	{
		
	}
	
	public JsonNodeWrapper(List<JsonNode> list)
	{
		setList(list);
	}
	
	public JsonNodeWrapper(JsonNode root)
	{
		setList(root);
	}
	public List<JsonNode> getList()
	{
		return list;
	}
	public void setList(List<JsonNode> list)
	{
		this.list = list;
	}
	
	/**
	 * Appends to the current list without clearing it, so repeated calls accumulate nodes.
	 */
	public void setList(JsonNode root)
	{
        if (root != null && root.isArray())
        {
        	for (JsonNode node : root)
        	{
        		list.add(node);
        	}
        }
        else
        {
        	if (root != null)
        		list.add(root);
        }
	}

	public long getSize()
	{
		return list.size();
	}
}
