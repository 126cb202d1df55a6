package org.nc.portal.ext.util;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.IOException;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;
import org.nc.taglib.util.JsonNodeWrapper;
import org.nc.web.element.data.JsonDataset;

/**
 * Loads the access rights of a page for a set of roles from the REST service (system property nc.service.url)
 */
public class AccessRightLoader
{
	Logger logger = Logger.getLogger(getClass());

	public AccessRightLocalServiceUtil load(long layoutId, long[] roleIds)
	{
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();
		params.add("layoutId", String.valueOf(layoutId));
		for (long roleId : roleIds)
		{
			params.add("roleId", String.valueOf(roleId));
		}

		JsonDataset dataset = new JsonDataset();
		try
		{
			dataset.loadUrlData(System.getProperty("nc.service.url"), "accessright", params);
		}
		catch (IOException e)
		{
			logger.info("[AccessRightLoader:load] " + e.getMessage());
		}
		return new AccessRightLocalServiceUtil(new JsonNodeWrapper(dataset.getData()).getList());
	}
}
