/*
 * Holds a portal user, a portlet session and a client IP address together, and copies them into a
 * new CredentialEntityLocal record through getEntity.
 */
package org.nc.liferay;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.User;

import javax.portlet.PortletSession;

import org.nc.portal.entity.CredentialEntityLocal;

public class PortletCredentialInfo {

	private User _user = null;
	private PortletSession _session = null;
	/**
	 * Starts as an empty string, so an instance made by the no-argument constructor reports ""
	 * until setClientIp is called.
	 */
	private String clientIp = "";

	public PortletCredentialInfo() {

	}
	
	public PortletCredentialInfo(User user, PortletSession session, String clientIp) {

		this._user = user;
		this._session = session;
		this.clientIp = clientIp;
	}

	public User getUser() {
		return _user;
	}

	public void setUser(User _user) {
		this._user = _user;
	}

	public PortletSession getSession() {
		return _session;
	}

	public void setSession(PortletSession _session) {
		this._session = _session;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	/**
	 * Builds a new entity on each call; with no user set it comes back unfilled, and if a user
	 * getter throws PortalException or SystemException the trace is printed and the entity keeps
	 * only the fields set before that point.
	 */
	public CredentialEntityLocal getEntity() {

		CredentialEntityLocal localEntity = new CredentialEntityLocal();

		try {

			if (_user != null) {

				localEntity.setUuid(_user.getUuid());
				localEntity.setUserId(_user.getUserId());
				localEntity.setScreenName(_user.getLogin());
				localEntity.setWorkstation(this.clientIp);
				localEntity.setSessionId(this._session.getId());
			}

		} catch (PortalException e) {
			 e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}

		return localEntity;
	}

}
