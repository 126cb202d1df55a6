/*
 * Carries combobox tag attributes from a JSP into request attributes, then renders them through a
 * fixed JSP page. Setters store each attribute value, setAttributes copies all seven under keys
 * prefixed nc-aui:combobox:, and getPage names the JSP that reads them. cleanUp sets every
 * attribute field to null so a reused tag instance starts empty.
 */
package org.nc.taglib.aui;

import com.liferay.taglib.util.IncludeTag;

import javax.servlet.http.HttpServletRequest;

public class ComboBox extends IncludeTag {
	private static final long serialVersionUID = 1L;

	/**
	 * Path of the JSP included for the tag. It is the only value getPage returns, and cleanUp
	 * never changes it.
	 */
	private String _PAGE = "/html/taglib/nc/aui/combobox/page.jsp";
	private String _name;
	private String _dataUrl;
	private String _datasourceName;
	/**
	 * Held as an opaque string and handed to the page unchanged. No field in this tag is parsed or
	 * validated.
	 */
	private String _config;
	private String _onChange;
	private String _setSelectedItemByText;
	private String _setSelectedItemByValue;

	public String getConfig() {
		return _config;
	}

	public void setConfig(String _config) {
		this._config = _config;
	}

	public String getDataUrl() {
		return _dataUrl;
	}

	/**
	 * @param _dataUrl
	 *            the _dataUrl to set
	 */
	public void setDataUrl(String _dataUrl) {
		this._dataUrl = _dataUrl;
	}

	/**
	 * @return the _datasourceName
	 */
	public String getDatasourceName() {
		return _datasourceName;
	}

	/**
	 * @param _datasourceName
	 *            the _datasourceName to set
	 */
	public void setDatasourceName(String _datasourceName) {
		this._datasourceName = _datasourceName;
	}

	/**
	 * @return the _name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param _name
	 *            the _name to set
	 */
	public void setName(String _name) {
		this._name = _name;
	}

	/**
	 * @return the _onChange
	 */
	public String getOnChange() {
		return _onChange;
	}

	/**
	 * @param _onChange
	 *            the _onChange to set
	 */
	public void setOnChange(String _onChange) {
		this._onChange = _onChange;
	}

	/**
	 * @return the _setSelectedItemByText
	 */
	public String getSetSelectedItemByText() {
		return _setSelectedItemByText;
	}

	/**
	 * @param setSelectedItemByText
	 *            the _setSelectedItemByText to set
	 */
	public void setSetSelectedItemByText(String setSelectedItemByText) {
		_setSelectedItemByText = setSelectedItemByText;
	}

	public String getSetSelectedItemByValue() {
		return _setSelectedItemByValue;
	}

	/**
	 * @param setSelectedItemByValue
	 *            the _setSelectedItemByValue to set
	 */
	public void setSetSelectedItemByValue(String setSelectedItemByValue) {
		_setSelectedItemByValue = setSelectedItemByValue;
	}

	/**
	 * Resets all seven attribute fields to null and keeps the page path. An attribute left unset
	 * on the next use therefore reaches the JSP as a null request attribute.
	 */
	@Override
	protected void cleanUp() {
		_name = null;
		_dataUrl = null;
		_datasourceName = null;
		_config = null;
		_onChange = null;
		_setSelectedItemByText = null;
		_setSelectedItemByValue = null;
	}

	/**
	 * Publishes each field under its own request key, even when the field is null. The JSP must
	 * read the same key strings, so a key renamed here has to be renamed there too.
	 */
	@Override
	protected void setAttributes(HttpServletRequest request) {
		request.setAttribute("nc-aui:combobox:dataUrl", _dataUrl);
		request.setAttribute("nc-aui:combobox:datasourceName", _datasourceName);
		request.setAttribute("nc-aui:combobox:config", _config);
		request.setAttribute("nc-aui:combobox:name", _name);
		request.setAttribute("nc-aui:combobox:onChange", _onChange);
		request.setAttribute("nc-aui:combobox:setSelectedItemByText",
				_setSelectedItemByText);
		request.setAttribute("nc-aui:combobox:setSelectedItemByValue",
				_setSelectedItemByValue);
	}

	@Override
	protected String getPage() {
		return _PAGE;
	}

}
