/*
 * Stand-in for the Liferay 6.0.6 portal (stubs/, never shipped; a whole portal is not rebuilt here).
 * Serves the real portal-service facades from memory: DLFolderLocalService and UserLocalService through
 * PortalBeanLocatorUtil, Portal through PortalUtil, AuthToken through AuthTokenUtil, each a
 * java.lang.reflect.Proxy answering only the members that the project calls. install() puts it in place
 * once; a test or PortalFilter calls it.
 */
package org.nc.stubs;

import com.liferay.portal.DuplicateUserScreenNameException;
import com.liferay.portal.kernel.bean.BeanLocator;
import com.liferay.portal.kernel.bean.PortalBeanLocatorUtil;
import com.liferay.portal.model.Layout;
import com.liferay.portal.model.User;
import com.liferay.portal.security.auth.AuthToken;
import com.liferay.portal.security.auth.AuthTokenUtil;
import com.liferay.portal.service.UserLocalService;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portal.util.Portal;
import com.liferay.portal.util.PortalUtil;
import com.liferay.portlet.documentlibrary.DuplicateFolderNameException;
import com.liferay.portlet.documentlibrary.NoSuchFolderException;
import com.liferay.portlet.documentlibrary.model.DLFolder;
import com.liferay.portlet.documentlibrary.service.DLFolderLocalService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PortalStandIn implements BeanLocator {
	public static final long COMPANY_ID = 10153;
	public static final long LAYOUT_ID = 1;

	private static PortalStandIn portal;

	private final Map<String, DLFolder> folders = new HashMap<String, DLFolder>();
	private final Map<String, User> users = new HashMap<String, User>();
	private long lastId = 10400;
	private final User signedInUser = user(COMPANY_ID, "test", "test@localhost", new long[] { 10161, 10162 });
	private final Layout layout = Bean.of(Layout.class, "layoutId", LAYOUT_ID);

	public static synchronized PortalStandIn install() {
		if (portal == null) {
			portal = new PortalStandIn();
			PortalBeanLocatorUtil.setBeanLocator(portal);
			new PortalUtil().setPortal(service(Portal.class, portal));
			new AuthTokenUtil().setAuthToken(service(AuthToken.class, portal));
		}
		return portal;
	}

	/** the signed-in user and the current page, as the portal puts them in the request's THEME_DISPLAY */
	public ThemeDisplay getThemeDisplay() throws Exception {
		// Only the user and layout are set here, unlike the portal, which also fills in the
		// company, scope group, theme and many other fields; code reading those gets
		// ThemeDisplay's defaults.
		ThemeDisplay themeDisplay = new ThemeDisplay();
		themeDisplay.setUser(signedInUser);
		themeDisplay.setLayout(layout);
		return themeDisplay;
	}

	/** the portlet request over a servlet request, as the portal puts it in javax.portlet.request */
	public static RenderRequest getRenderRequest(HttpServletRequest request) {
		return Bean.of(RenderRequest.class, "httpServletRequest", request,
				"portletSession", Bean.of(PortletSession.class, "id", request.getSession().getId()));
	}

	public User getSignedInUser() {
		return signedInUser;
	}

	@Override
	public ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}

	@Override
	public Object locate(String name) {
		if (name.equals(DLFolderLocalService.class.getName())) {
			return service(DLFolderLocalService.class, this);
		}
		// Any name other than the folder service gets the user service here, whereas the portal's
		// locator looks the bean up by that name.
		return service(UserLocalService.class, this);
	}

	/** a proxy of type whose members are the same-named public methods of this stand-in */
	private static <T> T service(final Class<T> type, final PortalStandIn portal) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				try {
					// Service members this class lacks throw UnsupportedOperationException, while
					// the portal's services implement all of them.
					return PortalStandIn.class.getMethod(method.getName(), method.getParameterTypes()).invoke(portal, args);
				} catch (NoSuchMethodException e) {
					throw new UnsupportedOperationException(method.toString());
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}));
	}

	// DLFolderLocalService

	public synchronized DLFolder addFolder(long userId, long groupId, long parentFolderId, String name, String description,
			com.liferay.portal.service.ServiceContext serviceContext) throws DuplicateFolderNameException {
		String key = groupId + ":" + parentFolderId + "/" + name;
		if (folders.containsKey(key)) {
			throw new DuplicateFolderNameException(name);
		}
		DLFolder folder = Bean.of(DLFolder.class, "folderId", ++lastId, "groupId", groupId, "parentFolderId", parentFolderId,
				"name", name, "description", description);
		folders.put(key, folder);
		return folder;
	}

	public synchronized DLFolder getFolder(long groupId, long parentFolderId, String name) throws NoSuchFolderException {
		DLFolder folder = folders.get(groupId + ":" + parentFolderId + "/" + name);
		if (folder == null) {
			throw new NoSuchFolderException(name);
		}
		return folder;
	}

	// UserLocalService

	public synchronized User addUser(long creatorUserId, long companyId, boolean autoPassword, String password1, String password2,
			boolean autoScreenName, String screenName, String emailAddress, long facebookId, String openId,
			java.util.Locale locale, String firstName, String middleName, String lastName, int prefixId, int suffixId,
			boolean male, int birthdayMonth, int birthdayDay, int birthdayYear, String jobTitle, long[] groupIds,
			long[] organizationIds, long[] roleIds, long[] userGroupIds, boolean sendEmail,
			com.liferay.portal.service.ServiceContext serviceContext) throws DuplicateUserScreenNameException {
		if (users.containsKey(companyId + ":" + screenName)) {
			throw new DuplicateUserScreenNameException(screenName);
		}
		// Passwords, autoScreenName, personal names, groups and sendEmail are ignored here, and
		// the screen name is taken as given; the portal instead generates a screen name when
		// autoScreenName is set.
		return user(companyId, screenName, emailAddress, roleIds == null ? new long[0] : roleIds);
	}

	private User user(long companyId, String screenName, String emailAddress, long[] roleIds) {
		User user = Bean.of(User.class, "userId", ++lastId, "companyId", companyId, "uuid", UUID.randomUUID().toString(),
				"screenName", screenName, "login", screenName, "emailAddress", emailAddress, "roleIds", roleIds, "contact", null);
		users.put(companyId + ":" + screenName, user);
		return user;
	}

	// Portal

	public HttpServletRequest getHttpServletRequest(PortletRequest portletRequest) {
		return (HttpServletRequest) Bean.get(portletRequest, "httpServletRequest");
	}

	// AuthToken

	/** the session's token, made at its first request */
	public String getToken(HttpServletRequest request) {
		HttpSession session = request.getSession();
		if (session.getAttribute("AUTH_TOKEN") == null) {
			session.setAttribute("AUTH_TOKEN", UUID.randomUUID().toString());
		}
		return (String) session.getAttribute("AUTH_TOKEN");
	}
}
