/*
 * Starts one local REST server for the class and points nc.service.url at it. The tests check that
 * the loaders send the expected query and turn each JSON record into an access right or a link
 * model.
 */
package org.nc.portal.ext.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.nc.portal.entity.UserLinkModel;
import org.nc.test.RestServer;

public class LoaderTest {
	private static RestServer server;

	@BeforeClass
	public static void startService() throws Exception {
		// The roleId parameters are listed in sorted order because RestServer sorts the query
		// before matching, so the order the loader adds them in does not matter.
		server = new RestServer(
				"GET /accessright?layoutId=7&roleId=1&roleId=2",
				"[{\"layoutId\":7,\"roleId\":1,\"right\":\"VIEW\"},{\"layoutId\":7,\"roleId\":2,\"right\":\"EDIT\"}]",
				"GET /userlink?userId=5", "[{\"userId\":5,\"staffNo\":\"A1\"},{\"userId\":5,\"staffNo\":\"B2\"}]");
		System.setProperty("nc.service.url", server.getUrl());
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	@Test
	public void accessRightLoaderSendsTheLayoutAndEveryRole() {
		AccessRightLocalServiceUtil rights = new AccessRightLoader().load(7, new long[] { 1, 2 });
		assertTrue(rights.hasAccess("VIEW"));
		assertTrue(rights.hasAccess("EDIT"));
		assertFalse(rights.hasAccess("DELETE"));
	}

	@Test
	public void userLinkLoaderGivesOneModelPerRecordOfTheUser() {
		List<UserLinkModel> links = new UserLinkLoader().load(5);
		assertEquals(2, links.size());
		assertEquals("B2", links.get(1).getValue("staffNo"));
		// User 6 has no canned answer, so the server replies with text that is not JSON and the
		// loader gives an empty list instead of failing.
		assertEquals(0, new UserLinkLoader().load(6).size());
	}
}
