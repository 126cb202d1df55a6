/*
 * Backs a data table tag: string and boolean attributes set from the JSP are stored in fields,
 * then published as request attributes under nc-aui:datatable: keys for the page that getPage
 * returns. Booleans become the strings true or false before they are published, so the page
 * receives text rather than Boolean objects. cleanUp returns each field to its default so a reused
 * instance keeps no values from an earlier use.
 */
package org.nc.taglib.aui;

import com.liferay.taglib.util.IncludeTag;

import javax.servlet.http.HttpServletRequest;

public class DataTable extends IncludeTag {
	private static final long serialVersionUID = 1L;

	/**
	 * JSP path included for this tag. getPage returns it, and cleanUp leaves it in place.
	 */
	private String _PAGE = "/html/taglib/nc/aui/datatable/page.jsp";
	private String _title;
	private String _dataUrl;
	private String _datasourceName;
	private String _displayColumn;
	private String _name;
	private String _actionMenu;
	private String _rowIdColumn;
	/**
	 * The three flags default to false when unset, and cleanUp sets them back to false. In that
	 * case each reaches the page as the text false.
	 */
	private boolean _isShowActionMenu;
	private boolean _isAllowSelectRow;
	private boolean _isAllowSelectMultiRow;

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
	 * @param title
	 *            the _title to set
	 */
	public void setTitle(String title) {
		_title = title;
	}

	/**
	 * @return the _title
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * @param dataUrl
	 *            the _dataUrl to set
	 */
	public void setDataUrl(String dataUrl) {
		_dataUrl = dataUrl;
	}

	/**
	 * @return the _dataUrl
	 */
	public String getDataUrl() {
		return _dataUrl;
	}

	/**
	 * @param datasourceName
	 *            the _datasourceName to set
	 */
	public void setDatasourceName(String datasourceName) {
		_datasourceName = datasourceName;
	}

	/**
	 * @return the _datasourceName
	 */
	public String getDatasourceName() {
		return _datasourceName;
	}

	/**
	 * @param displayColumn
	 *            the _displayColumn to set
	 */
	public void setDisplayColumn(String displayColumn) {
		_displayColumn = displayColumn;
	}

	/**
	 * @return the _displayColumn
	 */
	public String getDisplayColumn() {
		return _displayColumn;
	}

	public boolean isAllowSelectMultiRow() {
		return _isAllowSelectMultiRow;
	}

	public void setAllowSelectMultiRow(boolean allowSelectMultiRow) {
		_isAllowSelectMultiRow = allowSelectMultiRow;
	}

	public boolean isAllowSelectRow() {
		return _isAllowSelectRow;
	}

	public void setAllowSelectRow(boolean allowSelectRow) {
		_isAllowSelectRow = allowSelectRow;
	}

	public boolean isShowActionMenu() {
		return _isShowActionMenu;
	}

	public void setShowActionMenu(boolean showActionMenu) {
		_isShowActionMenu = showActionMenu;
	}

	public String getActionMenu() {
		return _actionMenu;
	}

	public void setActionMenu(String actionMenu) {
		_actionMenu = actionMenu;
	}

	/**
	 * @return the _rowIdColumn
	 */
	public String getRowIdColumn() {
		return _rowIdColumn;
	}

	/**
	 * @param rowIdColumn
	 *            the _rowIdColumn to set
	 */
	public void setRowIdColumn(String rowIdColumn) {
		_rowIdColumn = rowIdColumn;
	}

	/**
	 * Title is reset to an empty string, while the other string fields go back to null. After a
	 * reset the page sees an empty title but null for the rest.
	 */
	@Override
	protected void cleanUp() {
		_title = "";
		_dataUrl = null;
		_datasourceName = null;
		_displayColumn = null;
		_name = null;
		_isShowActionMenu = false;
		_isAllowSelectRow = false;
		_isAllowSelectMultiRow = false;
		_actionMenu = null;
		_rowIdColumn = null;
	}

	/**
	 * Ten attributes are published, one per field. Each key is distinct, so the order of the calls
	 * does not matter.
	 */
	@Override
	protected void setAttributes(HttpServletRequest request) {
		request.setAttribute("nc-aui:datatable:dataUrl", _dataUrl);
		request.setAttribute("nc-aui:datatable:datasourceName", _datasourceName);
		request.setAttribute("nc-aui:datatable:displayColumn", _displayColumn);
		request.setAttribute("nc-aui:datatable:rowIdColumn", _rowIdColumn);
		request.setAttribute("nc-aui:datatable:title", _title);
		request.setAttribute("nc-aui:datatable:name", _name);
		request.setAttribute("nc-aui:datatable:actionMenu", _actionMenu);
		// String.valueOf turns the flag into text. For example, a tag with showActionMenu set to
		// true gives the page the string true under this key.
		request.setAttribute("nc-aui:datatable:showActionMenu", String
				.valueOf(_isShowActionMenu));
		request.setAttribute("nc-aui:datatable:allowSelectRow", String
				.valueOf(_isAllowSelectRow));
		request.setAttribute("nc-aui:datatable:allowSelectMultiRow", String
				.valueOf(_isAllowSelectMultiRow));
	}

	@Override
	protected String getPage() {
		return _PAGE;
	}
}
