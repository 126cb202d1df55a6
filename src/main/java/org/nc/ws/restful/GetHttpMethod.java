/*
 * Builds one Jersey web resource from a base address and a service path when constructed. Each
 * doGet sends a GET to it, with query parameters if given, asks for the given media type, and
 * stores the response body as text for getResponseString.
 */
package org.nc.ws.restful;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MultivaluedMap;

/**
 * Sends a GET to the REST service at wadl/servicePath and keeps the body of the answer.
 */
public class GetHttpMethod {
	private WebResource resource;
	/**
	 * Replaced by each doGet and null before the first one.
	 */
	private String responseString;

	public GetHttpMethod(String wadl, String servicePath) {
		resource = Client.create().resource(wadl).path(servicePath);
	}

	public void doGet(String mediaType, MultivaluedMap<String, String> params) {
		responseString = resource.queryParams(params).accept(mediaType).get(ClientResponse.class).getEntity(String.class);
	}

	public void doGet(String mediaType) {
		responseString = resource.accept(mediaType).get(ClientResponse.class).getEntity(String.class);
	}

	public String getResponseString() {
		return responseString;
	}
}
