/*
 * Stand-in for the project's REST service (stubs/, never shipped): answers GET and POST /service/<name>
 * with the records of <data>/<name>.json whose fields equal every request parameter (a repeated
 * parameter matches any of its values). The init parameter data names the folder, stubs/data.
 */
package org.nc.stubs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;

public class RestServiceStandIn extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private final ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		File data = new File(getInitParameter("data"), request.getPathInfo() + ".json");
		if (!data.isFile()) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		ArrayNode answer = mapper.createArrayNode();
		for (JsonNode record : mapper.readTree(data)) {
			boolean matches = true;
			for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
				matches &= Arrays.asList(parameter.getValue()).contains(record.path(parameter.getKey()).getValueAsText());
			}
			if (matches) {
				answer.add(record);
			}
		}
		response.setContentType("application/json");
		mapper.writeValue(response.getWriter(), answer);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doGet(request, response);
	}
}
