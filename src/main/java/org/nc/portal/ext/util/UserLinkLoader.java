package org.nc.portal.ext.util;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.codehaus.jackson.JsonNode;
import org.nc.portal.entity.UserLinkModel;

/**
 * Loads the records linked to a portal user from the REST service (system property nc.service.url)
 */
public class UserLinkLoader
{
	public List<UserLinkModel> load(long userId)
	{
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();
		params.add("userId", String.valueOf(userId));

		List<UserLinkModel> links = new ArrayList<UserLinkModel>();
		// Shares the fetch of AccessRightLoader, so a failed or non-JSON answer gives an empty
		// list, never null.
		for (JsonNode record : AccessRightLoader.loadRecords("userlink", params))
		{
			links.add(new UserLinkModel(record));
		}
		return links;
	}
}
