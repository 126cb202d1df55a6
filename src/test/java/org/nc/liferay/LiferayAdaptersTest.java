/*
 * Tests three portal adapters against a portal installed once for the class: folder creation from
 * a slash-separated path, user creation, and building a credential entity from a user, a session
 * and a client address.
 */
package org.nc.liferay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.User;
import com.liferay.portlet.documentlibrary.DuplicateFolderNameException;
import com.liferay.portlet.documentlibrary.model.DLFolder;
import com.liferay.portlet.documentlibrary.service.DLFolderLocalServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.nc.portal.entity.CredentialEntityLocal;
import org.nc.stubs.PortalStandIn;
import org.springframework.mock.web.portlet.MockPortletSession;

public class LiferayAdaptersTest {
	private static User signedInUser;

	@BeforeClass
	public static void installPortal() {
		// Runs once before the tests; the signed-in user it gives is both the creator passed to
		// addLiferayUser and the subject of the credential test.
		signedInUser = PortalStandIn.install().getSignedInUser();
	}

	@Test
	public void createFolderNestsAFolderForEachSegmentOfThePathAndGivesTheLastIdOrThrows() throws Exception {
		// "a/b/c" nests one folder per segment, each found by its parent's id starting from the
		// root; the id returned is that of c, the last segment.
		long folderId = FileUploadServiceAdapter.createFolder("a/b/c", "nested");
		DLFolder a = DLFolderLocalServiceUtil.getFolder(0, 0, "a");
		DLFolder b = DLFolderLocalServiceUtil.getFolder(0, a.getFolderId(), "b");
		DLFolder c = DLFolderLocalServiceUtil.getFolder(0, b.getFolderId(), "c");
		assertEquals(b.getFolderId(), c.getParentFolderId());
		assertEquals(c.getFolderId(), folderId);
		try {
			// A path whose first segment already exists fails at once, and the exception message
			// names that segment.
			FileUploadServiceAdapter.createFolder("a/d", "first segment taken");
			throw new AssertionError("a taken folder name was accepted");
		} catch (DuplicateFolderNameException e) {
			assertEquals("a", e.getMessage());
		}
	}

	@Test
	public void addLiferayUserGivesTheNewIdAndRefusesATakenScreenName() throws Exception {
		UserServiceAdapter adapter = new UserServiceAdapter();
		// The assertion needs the new user's id to be greater than the signed-in user's id.
		long userId = adapter.addLiferayUser(signedInUser, "jdoe", "John", "", "Doe", "secret", "jdoe@localhost", true, 1, 15, 1990);
		assertTrue(userId > signedInUser.getUserId());
		try {
			// Reusing the screen name is refused even though every other field differs, and the
			// refusal is a SystemException with a fixed message.
			adapter.addLiferayUser(signedInUser, "jdoe", "Jane", "", "Doe", "secret", "jane@localhost", false, 2, 1, 1991);
			throw new AssertionError("a taken screen name was accepted");
		} catch (SystemException e) {
			assertEquals("unable to create new user", e.getMessage());
		}
	}

	@Test
	public void getEntityCarriesTheUserTheClientAndTheSession() throws Exception {
		MockPortletSession session = new MockPortletSession();
		// The third argument becomes the workstation word for word, and the session id is read
		// from the given portlet session.
		CredentialEntityLocal entity = new PortletCredentialInfo(signedInUser, session, "127.0.0.9").getEntity();
		assertEquals(signedInUser.getUuid(), entity.getUuid());
		assertEquals(signedInUser.getUserId(), entity.getUserId());
		assertEquals("test", entity.getScreenName());
		assertEquals("127.0.0.9", entity.getWorkstation());
		assertEquals(session.getId(), entity.getSessionId());
	}
}
