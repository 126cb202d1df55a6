package org.nc.portal.entity;

import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.JsonDatasetContainer;

/**
 * One record that the REST service links to a portal user
 */
public class UserLinkModel
{
	private JsonNode record;

	public UserLinkModel(JsonNode record)
	{
		this.record = record;
	}

	/**
	 * field may be a dotted path into nested objects, such as address.city.
	 */
	public String getValue(String field)
	{
		return JsonDatasetContainer.getValue(field, record);
	}
}
