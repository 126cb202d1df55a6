/*
 * Renders three hidden input fields into the page when the tag starts: the portal's auth token for
 * the current request, the client's remote address, and a freshly generated random UUID. The
 * portlet RenderRequest must be set before the tag runs, because the token and the address are
 * both read from the servlet request that PortalUtil resolves from it.
 */
package org.nc.taglib.html;

import com.liferay.portal.security.auth.AuthTokenUtil;
import com.liferay.portal.util.PortalUtil;

import java.io.IOException;
import java.util.UUID;

import javax.portlet.RenderRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class AuthToken extends TagSupport {
	private static final long serialVersionUID = 1L;

	private RenderRequest request;
	
	public RenderRequest getRequest() {
		return request;
	}

	public void setRequest(RenderRequest request) {
		this.request = request;
	}

	@Override
    public int doStartTag() throws JspException {
		doAuthTokenTag();
        return SKIP_BODY;
    }
	
	/**
	 * A new UUID is drawn on every render, so each page output carries a different partner key. An
	 * IOException from the page writer is rethrown as a JspException that keeps only the message.
	 */
	private void doAuthTokenTag() throws JspException {
		try{
        	// the portal's token of the session, not the session's id that its cookie keeps from scripts
        	String _credential = AuthTokenUtil.getToken(PortalUtil.getHttpServletRequest(this.request));
        	String _client = PortalUtil.getHttpServletRequest(this.request).getRemoteAddr();
        	UUID _partnerKey = UUID.randomUUID();
        	
			pageContext.getOut().print("<input type=\"hidden\" id=\"authTokenCredential\" value=\"" + _credential + "\" />");
			pageContext.getOut().print("<input type=\"hidden\" id=\"authTokenClient\" value=\"" + _client + "\" />");
			pageContext.getOut().print("<input type=\"hidden\" id=\"authTokenPartnerKey\" value=\"" + _partnerKey + "\" />");
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
	}

}
