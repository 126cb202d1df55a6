/*
 * Holds a Jackson JsonNode tree, set directly or loaded from a REST service by GET with query
 * parameters or POST with a form, and walks it by dot-separated paths. A load replaces the root
 * only after the response parses; parse and I/O errors are logged and rethrown.
 */
package org.nc.web.element.data;

import com.sun.jersey.api.representation.Form;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.ws.rs.core.MultivaluedMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.nc.ws.restful.GetHttpMethod;
import org.nc.ws.restful.PostHttpMethod;

public class JsonDataset extends AbstractDataset {
    JsonNode root = null;

    /**
     * Requires data to be set or loaded first, since root starts null.
     */
    @Override
    public int getSize() {
	return root.size();
    }

    public void setData(JsonNode data) {
	root = data;
    }

    public JsonNode getData() {
	return root;
    }

    public boolean isNull() {
	if (root == null) {
	    return true;
	}
	return false;
    }

    public void loadUrlData(String wadl, String servicePath, MultivaluedMap<String, String> params) throws IOException {
	doGet(wadl, servicePath, params);
    }

    public void loadUrlData(String wadl, String servicePath, Form params) throws IOException {
	doPost(wadl, servicePath, params);
    }

    /**
     * Returns null when no data is loaded; otherwise follows each dotted token from the root.
     */
    public JsonNode findNode(String path) {
	if (isNull()) {
	    return null;
	}
	return findNode(root, new StringTokenizer(path, DELIMETER_NODE));
    }

    public JsonNode findNode(JsonNode node, String path) {
	return findNode(node, new StringTokenizer(path, DELIMETER_NODE));
    }

    /**
     * Each token is looked up as an object field name; path never returns null, so a missing key
     * yields a missing node rather than null. Example: "a.b" on {"a":{"b":1}} gives the node 1.
     */
    public JsonNode findNode(JsonNode node, StringTokenizer path) {
	if (node == null) {
	    return null;
	}

	if (!path.hasMoreTokens()) {
	    return node;
	}
	return findNode(node.path(path.nextToken()), path);
    }

    /**
     * An empty parameter map uses the no-parameter GET. Exceptions from the request itself are
     * outside the try and propagate without this logging.
     */
    private void doGet(String wadl, String servicePath, MultivaluedMap<String, String> params) throws IOException {
	GetHttpMethod _restful = new GetHttpMethod(wadl, servicePath);
	if (params.size() > 0) {
	    _restful.doGet("application/json", params);
	} else {
	    _restful.doGet("application/json");
	}

	try {
	    ObjectMapper mapper = new ObjectMapper();
	    setData(mapper.readValue(_restful.getResponseString(), JsonNode.class));
	} catch (JsonParseException e) {
	    log("[JsonDataset.doGet:JsonParseException]", e);
	    throw e;
	} catch (JsonMappingException e) {
	    log("[JsonDataset.doGet:JsonMappingException]", e);
	    throw e;
	} catch (IOException e) {
	    log("[JsonDataset.doGet:IOException]", e);
	    throw e;
	}
    }

    private void doPost(String wadl, String servicePath, Form params) throws IOException {
	PostHttpMethod _restful = new PostHttpMethod(wadl, servicePath);
	_restful.doPost("application/json", params);

	try {
	    ObjectMapper mapper = new ObjectMapper();
	    setData(mapper.readValue(_restful.getResponseString(), JsonNode.class));
	} catch (JsonParseException e) {
	    log("[JsonDataset.doPost:JsonParseException]", e);
	    throw e;
	} catch (JsonMappingException e) {
	    log("[JsonDataset.doPost:JsonMappingException]", e);
	    throw e;
	} catch (IOException e) {
	    log("[JsonDataset.doPost:IOException]", e);
	    throw e;
	}
    }

}
