package org.nc.taglib.aui;

import com.liferay.taglib.util.IncludeTag;

import javax.servlet.http.HttpServletRequest;

/**
 * Custom JSP tag that renders a date picker through page.jsp, passing its settings under
 * "nc-aui:datepicker:" keys.
 */
public class DatePicker extends IncludeTag {
	private static final long serialVersionUID = 1L;

	private String _PAGE = "/html/taglib/nc/aui/datepicker/page.jsp";
	private boolean _isReadOnly;
	/**
	 * Default of 5 applies when the attribute is omitted. cleanUp restores it.
	 */
	private int _yearRange = 5;
	private String _dateFormat;
	private String _name;

	/**
	 * @return the _name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name
	 *            the _name to set
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * @return the _dateFormat
	 */
	public String getDateFormat() {
		return _dateFormat;
	}

	/**
	 * @param dateFormat
	 *            the _dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		_dateFormat = dateFormat;
	}

	/**
	 * @return the _isReadOnly
	 */
	public boolean isReadOnly() {
		return _isReadOnly;
	}

	/**
	 * @param readOnly
	 *            the _isReadOnly to set
	 */
	public void setReadOnly(boolean readOnly) {
		_isReadOnly = readOnly;
	}

	/**
	 * @return the _yearRange
	 */
	public int getYearRange() {
		return _yearRange;
	}

	/**
	 * @param yearRange
	 *            the _yearRange to set
	 */
	public void setYearRange(int yearRange) {
		_yearRange = yearRange;
	}

	/**
	 * Restores the defaults for reuse: no date format, a year range of 5, and not read-only.
	 */
	@Override
	protected void cleanUp() {
		_dateFormat = null;
		_yearRange = 5;
		_isReadOnly = false;
	}

	/**
	 * Read-only and year range are sent as strings, for example "false" and "5".
	 */
	@Override
	protected void setAttributes(HttpServletRequest request) {
		request
				.setAttribute("nc-aui:datepicker:readOnly", String
						.valueOf(_isReadOnly));
		request.setAttribute("nc-aui:datepicker:dateFormat", _dateFormat);
		request.setAttribute("nc-aui:datepicker:name", _name);
		request.setAttribute("nc-aui:datepicker:yearRange", String
				.valueOf(_yearRange));
	}

	@Override
	protected String getPage() {
		return _PAGE;
	}

}
