/*
 * Finds the node that JsonDataset.findNode reaches from the given tree with the jsonNode key, and
 * returns that node's text value.
 */
package org.nc.taglib.util;

import org.codehaus.jackson.JsonNode;
import org.nc.web.element.data.JsonDataset;

public class JsonDatasetContainer
{
	public static String getValue(String jsonNode, JsonNode node)
	{
		JsonDataset _jsonDataset = new JsonDataset();
		
		// search for target-node
		JsonNode visited = _jsonDataset.findNode(node, jsonNode);
		
		// return its value
		return visited.getValueAsText();
	}
}
