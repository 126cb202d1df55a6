<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.liferay.portal.kernel.exception.PortalException, com.liferay.portal.kernel.exception.SystemException,
	com.liferay.portal.theme.ThemeDisplay, com.liferay.portlet.documentlibrary.NoSuchFolderException,
	com.liferay.portlet.documentlibrary.service.DLFolderLocalServiceUtil,
	com.sun.jersey.api.representation.Form, com.sun.jersey.core.util.MultivaluedMapImpl, java.util.Calendar, java.util.StringTokenizer,
	javax.portlet.RenderRequest, org.codehaus.jackson.JsonNode, org.nc.liferay.*, org.nc.portal.entity.*,
	org.nc.web.element.data.JsonDataset" %>
<%@ taglib uri="/WEB-INF/tld/nc.tld" prefix="nc" %>
<%@ taglib uri="/WEB-INF/tld/nc-aui.tld" prefix="nc-aui" %>
<%
ThemeDisplay themeDisplay = (ThemeDisplay) request.getAttribute("THEME_DISPLAY");
RenderRequest renderRequest = (RenderRequest) request.getAttribute("javax.portlet.request");

// the lists come from the REST service stand-in: every state by GET, the northern ones by POST
JsonDataset states = new JsonDataset();
states.loadUrlData(System.getProperty("nc.service.url"), "states", new MultivaluedMapImpl());
Form region = new Form();
region.add("region", "north");
JsonDataset northern = new JsonDataset();
northern.loadUrlData(System.getProperty("nc.service.url"), "states", region);
request.setAttribute("states", states.getData());
request.setAttribute("northern", northern.getData());
request.setAttribute("today", Calendar.getInstance());
%>
<!DOCTYPE html>
<html>
<head>
<title>nc-taglib example</title>
<script src="webjars/jquery/1.12.4/jquery.min.js"></script>
<nc:extjquery />
</head>
<body>
<h1>nc-taglib example</h1>
<form method="post">
<nc:authtoken request="<%= renderRequest %>" />
<nc:defineObjects />
<p>Page rights: VIEW <%= accessRight.hasAccess("VIEW") %>, EDIT <%= accessRight.hasAccess("EDIT") %>, DELETE <%= accessRight.hasAccess("DELETE") %>.
Linked records: <% for (UserLinkModel link : (java.util.List<UserLinkModel>) userInfoSource) { %><%= link.getValue("staffNo") %> (<%= link.getValue("department") %>) <% } %></p>

<h2>nc</h2>
<p>Name <nc:inputtext name="fullName" value="Ali & <Abu>" size="20" /> Label <nc:labeltext name="joined" value="2013-02-25 04:46:51" displayFormat="date" displayPattern="d MMM yyyy" /></p>
<p>Date <nc:datepicker name="startDate" value="${today}" dateFormat="yyyy-MM-dd" /> Time <nc:timeentry name="startTime" value="04:46:51" required="true" cssClass="time" /></p>
<p>Amount <nc:numberinput name="amount" value="12" minValue="1" maxValue="100" integer="true" size="6" /> Price <nc:currencyinput name="price" value="9.90" required="true" size="8" /></p>
<p>State <nc:combobox name="state" codeField="id" displayField="name,JCS_SPACE,JCS_OPEN_PARANTHESES,capital,JCS_CLOSE_PARANTHESES" selectedItemByText="Kedah (Alor Setar)"><nc:datasource jsonData="${states}" /></nc:combobox>
Northern states <nc:list name="northern" codeField="id" displayField="name" datasource="${northern}" multiple="true" /></p>
<nc:checkbox name="visited" codeField="id" displayField="name" datasource="${states}" selectedItems="${northern}" selectedItemCodeField="id" />
<nc:radiobutton name="home" codeField="id" displayField="name" selectedValue="07"><nc:datasource jsonData="${northern}" /></nc:radiobutton>
<table border="1">
<% int row = 0; for (JsonNode state : states.getData()) { row++; %>
<tr><nc:TableDataColumn type="ROWNUMBER" value="<%= row %>" /><nc:TableDataColumn name="states" type="CHECKBOX" item="<%= state.path(\"id\") %>" /><nc:TableDataColumn item="<%= state.path(\"name\") %>" /></tr>
<% } %>
</table>

<h2>nc-aui</h2>
<p>Password <nc-aui:inputtext name="secret" value="s3cret" size="10" passwordField="true" /> Date <nc-aui:datepicker name="endDate" dateFormat="yyyy-MM-dd" yearRange="2" /></p>
<p>State <nc-aui:combobox name="auiState" dataUrl="service/states" config="{valueField: 'id', textField: 'name'}" onChange="this.form.auiStateShown.value = this.value" setSelectedItemByValue="07" /> <input name="auiStateShown" size="3" /></p>
<nc-aui:datatable name="auiStates" title="States" dataUrl="service/states" displayColumn="name,capital" rowIdColumn="id" allowSelectRow="true" allowSelectMultiRow="true" showActionMenu="true" actionMenu="<a href='#'>Open</a>" />

<h2>Liferay adapters</h2>
<p>Folder path <input name="path" value="<%= request.getParameter("path") == null ? "docs/2026/reports" : request.getParameter("path") %>" /> <button name="do" value="folder">createFolder</button></p>
<p>Screen name <input name="screenName" value="jdoe" /> <button name="do" value="user">addLiferayUser</button></p>
<pre>
<% if ("folder".equals(request.getParameter("do"))) {
	try {
		long folderId = FileUploadServiceAdapter.createFolder(request.getParameter("path"), "made by the example"); %>
createFolder gave folderId <%= folderId %>
<%	} catch (PortalException e) { %>
createFolder refused the path: <%= e %>
<%	}
	// walk the segments as the adapter does; below a segment that has no folder, none has one (-1 is no folder's id)
	long parentFolderId = 0;
	StringTokenizer segments = new StringTokenizer(request.getParameter("path"), "/");
	while (segments.hasMoreTokens()) {
		String name = segments.nextToken();
		try {
			parentFolderId = DLFolderLocalServiceUtil.getFolder(0, parentFolderId, name).getFolderId(); %>
folder <%= name %>: folderId <%= parentFolderId %>
<%		} catch (NoSuchFolderException e) {
			parentFolderId = -1; %>
folder <%= name %>: not made
<%		}
	}
} else if ("user".equals(request.getParameter("do"))) {
	try {
		long userId = new UserServiceAdapter().addLiferayUser(themeDisplay.getUser(), request.getParameter("screenName"), "John", "", "Doe",
				"secret", request.getParameter("screenName") + "@localhost", true, 1, 15, 1990); %>
new user id: <%= userId %>
<% 	} catch (SystemException e) { %>
SystemException: <%= e.getMessage() %>
<% 	}
}
CredentialEntityLocal credential = new PortletCredentialInfo(themeDisplay.getUser(), renderRequest.getPortletSession(), request.getRemoteAddr()).getEntity(); %>
credential: uuid <%= credential.getUuid() %>, userId <%= credential.getUserId() %>, screenName <%= credential.getScreenName() %>, workstation <%= credential.getWorkstation() %>, sessionId <%= credential.getSessionId() %>
</pre>
</form>
</body>
</html>
