/*
 * Checks JsonDataset against a local RestServer holding two canned JSON answers, one GET and one
 * POST. A plain parameter map is expected to go out as a GET query and a Form as a POST. The
 * decoded tree is then read back through findNode paths.
 */
package org.nc.web.element.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.jersey.api.representation.Form;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.IOException;

import javax.ws.rs.core.MultivaluedMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.nc.test.RestServer;

public class JsonDatasetTest {
	private static RestServer server;

	@BeforeClass
	public static void startService() throws Exception {
		// Arguments pair a request line with the body answered to it; the GET line carries both
		// country and region in its query.
		server = new RestServer(
				"GET /states?country=MY&region=north", "{\"data\":{\"states\":[{\"id\":\"2\",\"name\":\"Kedah\"}]}}",
				"POST /states?country=MY", "{\"data\":{\"states\":[{\"id\":\"1\",\"name\":\"Johor\"}]}}");
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	@Test
	public void getSendsItsParamsAndFindsNodesByDottedPath() throws Exception {
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();
		params.add("country", "MY");
		params.add("region", "north");
		JsonDataset dataset = new JsonDataset();
		dataset.loadUrlData(server.getUrl(), "states", params);
		assertEquals("Kedah", dataset.findNode("data.states").get(0).path("name").getTextValue());
		// Searching from the root that getData gives, "data" yields one object whose only field is
		// states, so its size is 1.
		assertEquals(1, dataset.findNode(dataset.getData(), "data").size());
	}

	@Test
	public void postSendsItsForm() throws Exception {
		Form form = new Form();
		form.add("country", "MY");
		JsonDataset dataset = new JsonDataset();
		dataset.loadUrlData(server.getUrl(), "states", form);
		assertEquals("Johor", dataset.findNode("data.states").get(0).path("name").getTextValue());
	}

	@Test
	public void answerThatIsNotJsonThrowsAndLeavesTheDatasetNull() throws Exception {
		JsonDataset dataset = new JsonDataset();
		try {
			// An empty map asks for /states with no query, which neither canned request line
			// lists.
			dataset.loadUrlData(server.getUrl(), "states", new MultivaluedMapImpl());
			throw new AssertionError("an answer that isn't JSON was taken");
		} catch (IOException e) {
			assertTrue(dataset.isNull());
		}
		// With no data loaded, a path lookup gives null rather than throwing.
		assertNull(dataset.findNode("data"));
	}
}
