/*
 * Publishes two page-scope attributes for the current portal user, read through the ThemeDisplay
 * request attribute: "accessRight", loaded from the page layout id and the user's role ids, and
 * "userInfoSource", the user's link list. DefineObjectsTei declares both as scripting variables
 * after the tag.
 */
package org.nc.taglib.security;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.theme.ThemeDisplay;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

import org.nc.portal.entity.UserLinkModel;
import org.nc.portal.ext.util.AccessRightLoader;
import org.nc.portal.ext.util.AccessRightLocalServiceUtil;
import org.nc.portal.ext.util.UserLinkLoader;

public class DefineObjectsTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	public int doStartTag()
	{
		try
		{
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			ThemeDisplay themeDisplay = (ThemeDisplay) request.getAttribute("THEME_DISPLAY");
			// Outside a themed portal request nothing is set, so both attributes stay absent.
			if (null != themeDisplay)
			{
				long userid = themeDisplay.getUserId();
				long[] roleids = themeDisplay.getUser().getRoleIds();
				long layoutid = themeDisplay.getLayout().getLayoutId();
				
				// set access-right object
				pageContext.setAttribute("accessRight", getAccessRight(layoutid, roleids));
				pageContext.setAttribute("userInfoSource", getUserInfoSource(userid));
			}
		}
		catch (SystemException e)
		{
			// The exception is only printed; any attribute not yet set stays absent and the page
			// carries on.
			e.printStackTrace();
		}
		// The tag has no body to evaluate.
		return SKIP_BODY;
	}
	
	private AccessRightLocalServiceUtil getAccessRight(long layoutid, long[] roleids)
	{
		AccessRightLoader loader = new AccessRightLoader();
		return loader.load(layoutid, roleids);
	}
	
	private List<UserLinkModel> getUserInfoSource(long userid)
	{
		UserLinkLoader loader = new UserLinkLoader();
		return loader.load(userid);
	}
}
