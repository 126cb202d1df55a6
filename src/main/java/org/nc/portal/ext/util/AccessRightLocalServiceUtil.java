package org.nc.portal.ext.util;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.JsonDatasetContainer;

/**
 * The access rights that the REST service grants to a page for the user's roles
 */
public class AccessRightLocalServiceUtil
{
	private List<String> rights = new ArrayList<String>();

	public AccessRightLocalServiceUtil(List<JsonNode> records)
	{
		for (JsonNode record : records)
		{
			// Only the right field of each record is kept, so the rights of all roles merge into
			// one list.
			rights.add(JsonDatasetContainer.getValue("right", record));
		}
	}

	/**
	 * Exact, case-sensitive match. No records means no access.
	 */
	public boolean hasAccess(String right)
	{
		return rights.contains(right);
	}
}
