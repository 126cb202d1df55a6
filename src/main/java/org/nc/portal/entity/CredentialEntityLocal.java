/*
 * Holds the identity of one signed-in portal user as plain accessors with no checks: the user's
 * uuid, numeric id, screen name, the client workstation address and the session id.
 */
package org.nc.portal.entity;

/**
 * The credential of a signed-in portal user, as PortletCredentialInfo fills it
 */
public class CredentialEntityLocal {

	private String uuid;
	private long userId;
	private String screenName;
	/**
	 * Holds the client address exactly as it was passed to PortletCredentialInfo.
	 */
	private String workstation;
	private String sessionId;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getWorkstation() {
		return workstation;
	}

	public void setWorkstation(String workstation) {
		this.workstation = workstation;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
