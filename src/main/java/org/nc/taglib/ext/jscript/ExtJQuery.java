/*
 * Writes one inline script block into the page output that attaches request headers and
 * HTTP-method helpers to jQuery. doStartTag emits the opening script tag, a setHeader function, a
 * generic _ajax_request function, a jQuery.extend call, and the closing tag. The open and close
 * steps must stay first and last so the generated code lands inside one script element. Every
 * helper writes to the same JspWriter and wraps an IOException in a JspException carrying its
 * message.
 */
package org.nc.taglib.ext.jscript;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ExtJQuery extends TagSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * Header names that the generated setHeader sends. Each value is read in the browser from the
	 * element whose id starts with authToken.
	 */
	private static final String XHR_CREDENTIAL_HEADER = "Coral-J-Credential";
	private static final String XHR_CLIENT_IP_HEADER = "Coral-J-Client";
	private static final String XHR_PARTNERKEY_HEADER = "Coral-J-PartnerKey";

	@Override
	public int doStartTag() throws JspException {
		doStartScript();
		doSetXhrHeader();
		doAjaxRequest();
		doHttpMethod();
		doEndScript();

		// SKIP_BODY means any content between the tag's start and end is not evaluated.
		return SKIP_BODY;
	}

	private void doStartScript() throws JspException {
		try {
			pageContext.getOut().print(
					"<script type='text/javascript' charset='utf-8'>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}

	private void doEndScript() throws JspException {
		try {
			pageContext.getOut().print("</script>");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}

	/**
	 * The emitted setHeader reads three values with jQuery by element id each time it runs, so
	 * every request picks up the current field values. When an element is absent, .val() yields
	 * undefined.
	 */
	private void doSetXhrHeader() throws JspException {
		try {
			pageContext.getOut().print("function setHeader(xhr) {");
			pageContext.getOut().print(
					"var _credential = $('#authTokenCredential').val();");
			pageContext.getOut().print(
					"var _clientip = $('#authTokenClient').val();");
			pageContext.getOut().print(
					"var _partnerkey = $('#authTokenPartnerKey').val();");
			pageContext.getOut().print(
					"xhr.setRequestHeader('" + XHR_CREDENTIAL_HEADER
							+ "', _credential);");
			pageContext.getOut().print(
					"xhr.setRequestHeader('" + XHR_CLIENT_IP_HEADER
							+ "', _clientip);");
			pageContext.getOut().print(
					"xhr.setRequestHeader('" + XHR_PARTNERKEY_HEADER
							+ "', _partnerkey);");
			pageContext.getOut().print("}");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}

	/**
	 * The emitted _ajax_request lets the data argument be skipped. If the second argument is a
	 * function, it becomes the callback and data becomes an empty object, so a call such as
	 * _get(url, fn) works. setHeader is passed as beforeSend, so each request carries the three
	 * headers.
	 */
	private void doAjaxRequest() throws JspException {
		try {
			pageContext
					.getOut()
					.print(
							"function _ajax_request(url, data, callback, type, method) {");
			pageContext.getOut().print("if (jQuery.isFunction(data)) {");
			pageContext.getOut().print("callback = data;");
			pageContext.getOut().print("data = {};");
			pageContext.getOut().print("}");
			pageContext.getOut().print("return jQuery.ajax({");
			pageContext.getOut().print("type: method,");
			pageContext.getOut().print("url: url,");
			pageContext.getOut().print("data: data,");
			pageContext.getOut().print("beforeSend: setHeader,");
			pageContext.getOut().print("success: callback,");
			pageContext.getOut().print("dataType: type");
			pageContext.getOut().print("});");
			pageContext.getOut().print("}");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}

	/**
	 * Adds _get, put, _put, _post and _delete to the jQuery object. put and _put both issue PUT,
	 * and each helper passes its four arguments through with a fixed method string.
	 */
	private void doHttpMethod() throws JspException {
		try {
			pageContext.getOut().print("jQuery.extend({");
			pageContext.getOut().print(
					"_get: function(url, data, callback, type) {");
			pageContext.getOut().print(
					"return _ajax_request(url, data, callback, type, 'GET');");
			pageContext.getOut().print("},");
			pageContext.getOut().print(
					"put: function(url, data, callback, type) {");
			pageContext.getOut().print(
					"return _ajax_request(url, data, callback, type, 'PUT');");
			pageContext.getOut().print("},");
			pageContext.getOut().print(
					"_put: function(url, data, callback, type) {");
			pageContext.getOut().print(
					"return _ajax_request(url, data, callback, type, 'PUT');");
			pageContext.getOut().print("},");
			pageContext.getOut().print(
					"_post: function(url, data, callback, type) {");
			pageContext.getOut().print(
					"return _ajax_request(url, data, callback, type, 'POST');");
			pageContext.getOut().print("},");
			pageContext.getOut().print(
					"_delete: function(url, data, callback, type) {");
			pageContext.getOut().print(
					"return _ajax_request(url, data, callback, type, 'DELETE');");
			pageContext.getOut().print("}");
			pageContext.getOut().print("});");
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
}
