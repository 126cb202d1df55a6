/*
 * Accessors a datasource-bound tag must offer: its name, a root string and the JSON node it reads.
 */
package org.nc.taglib.util;

import org.codehaus.jackson.JsonNode;

public interface ITagSupportDatasource
{
	public void setName(String name);
	public String getName();
	
	public void setRoot(String root);
	public String getRoot();

	public void setDatasource(JsonNode datasource);
	public JsonNode getDatasource();
}
