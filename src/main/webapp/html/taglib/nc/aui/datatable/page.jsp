<%-- view of nc-aui:datatable: displayColumn lists the row fields shown, separated by commas --%>
<%
String name = (String) request.getAttribute("nc-aui:datatable:name");
String title = (String) request.getAttribute("nc-aui:datatable:title");
String displayColumn = (String) request.getAttribute("nc-aui:datatable:displayColumn");
String datasourceName = (String) request.getAttribute("nc-aui:datatable:datasourceName");
boolean allowSelectRow = Boolean.parseBoolean((String) request.getAttribute("nc-aui:datatable:allowSelectRow"));
boolean allowSelectMultiRow = Boolean.parseBoolean((String) request.getAttribute("nc-aui:datatable:allowSelectMultiRow"));
boolean showActionMenu = Boolean.parseBoolean((String) request.getAttribute("nc-aui:datatable:showActionMenu"));
String actionMenu = (String) request.getAttribute("nc-aui:datatable:actionMenu");
%>
<table id="<%= name %>">
<% if (title != null && title.length() > 0) { %><caption><%= title %></caption><% } %>
<thead><tr><% if (allowSelectRow) { %><th></th><% } %><% for (String column : String.valueOf(displayColumn).split(",")) { %><th><%= column %></th><% } %><% if (showActionMenu) { %><th></th><% } %></tr></thead>
<tbody></tbody>
</table>
<script type="text/javascript">
(function() {
	var body = document.getElementById('<%= name %>').tBodies[0];
	var xhr = new XMLHttpRequest();
	xhr.open('GET', '<%= request.getAttribute("nc-aui:datatable:dataUrl") %>');
	xhr.onload = function() {
		var rows = JSON.parse(xhr.responseText);
		'<%= datasourceName == null ? "" : datasourceName %>'.split('.').forEach(function(node) { if (node) rows = rows[node]; });
		[].concat(rows).forEach(function(row) {
			var tr = body.insertRow();
			tr.id = row['<%= request.getAttribute("nc-aui:datatable:rowIdColumn") %>'];
<% if (allowSelectRow) { %>
			var select = document.createElement('input');
			select.type = '<%= allowSelectMultiRow ? "checkbox" : "radio" %>';
			select.name = '<%= name %>_selectRow';
			select.value = tr.id;
			tr.insertCell().appendChild(select);
<% } %>
			'<%= displayColumn %>'.split(',').forEach(function(column) { tr.insertCell().textContent = row[column]; });
<% if (showActionMenu) { %>
			tr.insertCell().innerHTML = '<%= String.valueOf(actionMenu).replace("'", "\\'") %>';
<% } %>
		});
	};
	xhr.send();
})();
</script>
