/*
 * Starts an HTTP server on a free loopback port when constructed and sends every path to handle.
 * handle rebuilds a request key from the method, path and sorted parameters and answers with the
 * body registered for that key.
 */
package org.nc.test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A REST service on 127.0.0.1 for the tests: answers "METHOD /path?sorted&params" (the query or the
 * url-encoded form) with the body given for it, and anything else with a page that isn't JSON.
 */
public class RestServer implements HttpHandler {
	private final Map<String, String> answers = new HashMap<String, String>();
	private final HttpServer server;

	public RestServer(String... requestsAndAnswers) throws IOException {
		// Arguments alternate request key and body, so an odd count fails on the last key with an
		// index out of bounds.
		for (int i = 0; i < requestsAndAnswers.length; i += 2) {
			answers.put(requestsAndAnswers[i], requestsAndAnswers[i + 1]);
		}
		// Port 0 lets the system choose a free port, which getUrl then reports.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String params = exchange.getRequestURI().getRawQuery();
		if ("POST".equals(exchange.getRequestMethod())) {
			// For a POST the raw form body replaces the query; the \A delimiter reads the whole
			// stream as one token.
			params = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
		}
		String[] sorted = params == null ? new String[0] : params.split("&");
		// Sorting makes the key independent of parameter order; the values stay URL-encoded.
		Arrays.sort(sorted);
		String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?" + String.join("&", sorted);
		String answer = answers.containsKey(request) ? answers.get(request) : "<html>no such record</html>";
		byte[] body = answer.getBytes("UTF-8");
		// The status is 200 even for unknown requests, so callers see a miss only as a body that
		// is not JSON.
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
