package org.nc.ws.restful;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.representation.Form;

import javax.ws.rs.core.MediaType;

/**
 * Posts a url-encoded form to the REST service at wadl/servicePath and keeps the body of the answer.
 */
public class PostHttpMethod {
	private WebResource resource;
	private String responseString;

	public PostHttpMethod(String wadl, String servicePath) {
		resource = Client.create().resource(wadl).path(servicePath);
	}

	public void doPost(String mediaType, Form form) {
		// The body is always sent url-encoded. mediaType only sets the Accept header. The answer
		// body is kept for any status.
		responseString = resource.type(MediaType.APPLICATION_FORM_URLENCODED_TYPE).accept(mediaType)
				.post(ClientResponse.class, form).getEntity(String.class);
	}

	public String getResponseString() {
		return responseString;
	}
}
