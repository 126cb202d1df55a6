package org.nc.portal.ext.util;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.IOException;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.nc.taglib.util.JsonNodeWrapper;
import org.nc.web.element.data.JsonDataset;

/**
 * Loads the access rights of a page for a set of roles from the REST service (system property nc.service.url)
 */
public class AccessRightLoader
{
	private static Logger logger = Logger.getLogger(AccessRightLoader.class);

	/**
	 * Each role is sent as its own roleId parameter, so the query repeats the key:
	 * layoutId=7&roleId=1&roleId=2. An empty roleIds sends the layout alone.
	 */
	public AccessRightLocalServiceUtil load(long layoutId, long[] roleIds)
	{
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();
		params.add("layoutId", String.valueOf(layoutId));
		for (long roleId : roleIds)
		{
			params.add("roleId", String.valueOf(roleId));
		}
		return new AccessRightLocalServiceUtil(loadRecords("accessright", params));
	}

	/**
	 * the records that the REST service answers for servicePath and params, none when it answers no JSON
	 */
	static List<JsonNode> loadRecords(String servicePath, MultivaluedMap<String, String> params)
	{
		JsonDataset dataset = new JsonDataset();
		try
		{
			dataset.loadUrlData(System.getProperty("nc.service.url"), servicePath, params);
		}
		catch (IOException e)
		{
			logger.info("[AccessRightLoader:loadRecords] " + servicePath + " - " + e.getMessage());
		}
		// JsonNodeWrapper lists a JSON array element by element and a single object as one record.
		return new JsonNodeWrapper(dataset.getData()).getList();
	}
}
