/*
 * Renders DefineObjectsTag with a theme display in the request and a local REST server that
 * answers the two calls the tag makes, then reads the objects the tag leaves in the page context.
 */
package org.nc.taglib.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.theme.ThemeDisplay;

import java.util.List;

import org.junit.Test;
import org.nc.portal.entity.UserLinkModel;
import org.nc.portal.ext.util.AccessRightLocalServiceUtil;
import org.nc.stubs.PortalStandIn;
import org.nc.test.RestServer;
import org.nc.test.TagRunner;

public class DefineObjectsTagTest {

	@Test
	public void setsTheRightsOfThePageAndTheRecordsOfTheSignedInUser() throws Exception {
		ThemeDisplay themeDisplay = PortalStandIn.install().getThemeDisplay();
		// The layout id and the two role ids are what the tag must send for this theme display;
		// they are listed sorted because the server matches sorted parameters.
		RestServer server = new RestServer(
				"GET /accessright?layoutId=" + PortalStandIn.LAYOUT_ID + "&roleId=10161&roleId=10162", "[{\"right\":\"VIEW\"}]",
				"GET /userlink?userId=" + themeDisplay.getUserId(), "[{\"staffNo\":\"S-001\"}]");
		System.setProperty("nc.service.url", server.getUrl());
		try {
			TagRunner runner = new TagRunner();
			runner.pageContext.getRequest().setAttribute("THEME_DISPLAY", themeDisplay);
			runner.render(new DefineObjectsTag());

			// The tag stores an access-right object holding only the rights the server answered,
			// so VIEW is granted and EDIT is not.
			AccessRightLocalServiceUtil accessRight = (AccessRightLocalServiceUtil) runner.pageContext.getAttribute("accessRight");
			assertTrue(accessRight.hasAccess("VIEW"));
			assertFalse(accessRight.hasAccess("EDIT"));
			List<?> userInfoSource = (List<?>) runner.pageContext.getAttribute("userInfoSource");
			assertEquals("S-001", ((UserLinkModel) userInfoSource.get(0)).getValue("staffNo"));
		} finally {
			// Stopped in finally, so a failed assertion still shuts the server down.
			server.stop();
		}
	}
}
