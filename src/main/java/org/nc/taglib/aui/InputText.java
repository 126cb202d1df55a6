package org.nc.taglib.aui;

import com.liferay.taglib.util.IncludeTag;

import javax.servlet.http.HttpServletRequest;

/**
 * Custom JSP tag that renders a text input through page.jsp, passing its settings under
 * "nc-aui:inputtext:" keys.
 */
public class InputText extends IncludeTag {
	private static final long serialVersionUID = 1L;
	private String _PAGE = "/html/taglib/nc/aui/inputtext/page.jsp";
	private String _value;
	private String _name;
	private boolean _readOnly;
	private boolean _passwordField;
	/**
	 * Stays 0 unless set. It then reaches the page as the string "0".
	 */
	private int _size;

	/**
	 * @return the _passwordField
	 */
	public boolean isPasswordField() {
		return _passwordField;
	}

	/**
	 * @param _isPasswordField
	 *            the _passwordField to set
	 */
	public void setPasswordField(boolean _isPasswordField) {
		_passwordField = _isPasswordField;
	}

	/**
	 * @return the _readOnly
	 */
	public boolean isReadOnly() {
		return _readOnly;
	}

	/**
	 * @param _isReadOnly
	 *            the _readOnly to set
	 */
	public void setReadOnly(boolean _isReadOnly) {
		this._readOnly = _isReadOnly;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(int size) {
		_size = size;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		_value = value;
	}

	/**
	 * Clears every attribute so a reused instance starts from the same defaults: null strings,
	 * false flags and size 0.
	 */
	@Override
	protected void cleanUp() {
		_name = null;
		_value = null;
		_readOnly = false;
		_passwordField = false;
		_size = 0;
	}

	/**
	 * Flags and size are converted with String.valueOf, so the page receives text such as "true"
	 * or "20".
	 */
	@Override
	protected void setAttributes(HttpServletRequest request) {
		request.setAttribute("nc-aui:inputtext:name", _name);
		request.setAttribute("nc-aui:inputtext:value", _value);
		request.setAttribute("nc-aui:inputtext:readOnly", String
				.valueOf(_readOnly));
		request.setAttribute("nc-aui:inputtext:passwordField", String
				.valueOf(_passwordField));
		request.setAttribute("nc-aui:inputtext:size", String.valueOf(_size));
	}

	@Override
	protected String getPage() {
		return _PAGE;
	}

}
