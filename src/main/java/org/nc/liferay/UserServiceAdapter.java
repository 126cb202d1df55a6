/*
 * Creates portal users, filling every field the caller does not supply with fixed defaults, and
 * logs failures at a detail level chosen by the logger's configuration.
 */
package org.nc.liferay;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.User;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.apache.log4j.Logger;

public class UserServiceAdapter extends UserLocalServiceUtil {

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * The creator supplies both the acting user id and the company of the new user; the password
	 * goes in twice as password and confirmation, and autoPassword and autoScreenName are false so
	 * the given values are used.
	 */
	public long addLiferayUser(User creator, String screenName, String firstName, String middleName, String lastName,
			String password, String emailAddress, boolean male, int birthdayMonth, int birthdayDay, int birthdayYear) throws SystemException {
				
		boolean autoPassword = false;
		boolean autoScreenName = false;
		long facebookId = 0l;
		String openId = "";
		Locale locale = new Locale("en", "MY");
		int prefixId = 0;
		int suffixId = 0;
		
		String jobTitle = "";
		long[] groupIds = null;
		long[] organizationIds = null;
		long[] roleIds = null;
		long[] userGroupIds = null;

		boolean sendEmail = false;
		ServiceContext serviceContext = null;
		
		// -1 marks "not created": a caught exception leaves it unchanged, so the check after the
		// try turns any logged failure into one SystemException.
		long userId = -1l;
		try {

			User user = UserLocalServiceUtil.addUser(creator.getUserId(), creator.getCompanyId(), autoPassword,
					password, password, autoScreenName, screenName,
					emailAddress, facebookId, openId, locale, firstName, middleName, lastName, prefixId, suffixId, male,
					birthdayMonth, birthdayDay, birthdayYear, jobTitle, groupIds, organizationIds, roleIds, userGroupIds,
					sendEmail, serviceContext);
						
			userId = user.getUserId();
			
		} catch (SystemException e) {
			log("SystemException", e);
		} catch (PortalException e) {

			log("PortalException", e);
		}
		
		if (userId < 1)
			throw new SystemException("unable to create new user");
		
		return userId;
	}	

	/**
	 * With debug enabled the full stack trace is captured into a string and logged; otherwise only
	 * the exception message goes out at info, both prefixed "[class name:tag]".
	 */
	public void log(String tag, Exception ex) {

		if (logger.isDebugEnabled()) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			logger.debug("[" + this.getClass().getName() + ":" + tag + "] " + writer.toString());
		}
		else {
			logger.info("[" + this.getClass().getName() + ":" + tag + "] " + ex.getMessage());
		}
	}
	
}
