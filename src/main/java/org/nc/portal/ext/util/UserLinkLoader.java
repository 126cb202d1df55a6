package org.nc.portal.ext.util;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.nc.portal.entity.UserLinkModel;
import org.nc.taglib.util.JsonNodeWrapper;
import org.nc.web.element.data.JsonDataset;

/**
 * Loads the records linked to a portal user from the REST service (system property nc.service.url)
 */
public class UserLinkLoader
{
	Logger logger = Logger.getLogger(getClass());

	public List<UserLinkModel> load(long userId)
	{
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();
		params.add("userId", String.valueOf(userId));

		JsonDataset dataset = new JsonDataset();
		try
		{
			dataset.loadUrlData(System.getProperty("nc.service.url"), "userlink", params);
		}
		catch (IOException e)
		{
			logger.info("[UserLinkLoader:load] " + e.getMessage());
		}

		List<UserLinkModel> links = new ArrayList<UserLinkModel>();
		for (JsonNode record : new JsonNodeWrapper(dataset.getData()).getList())
		{
			links.add(new UserLinkModel(record));
		}
		return links;
	}
}
