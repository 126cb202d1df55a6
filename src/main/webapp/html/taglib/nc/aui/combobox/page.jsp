<%-- view of nc-aui:combobox: config is a script object naming the row fields, as {valueField: 'id', textField: 'name'} --%>
<%
String name = (String) request.getAttribute("nc-aui:combobox:name");
String onChange = (String) request.getAttribute("nc-aui:combobox:onChange");
String comboConfig = (String) request.getAttribute("nc-aui:combobox:config");
String datasourceName = (String) request.getAttribute("nc-aui:combobox:datasourceName");
String byText = (String) request.getAttribute("nc-aui:combobox:setSelectedItemByText");
String byValue = (String) request.getAttribute("nc-aui:combobox:setSelectedItemByValue");
%>
<select id="<%= name %>" name="<%= name %>"<%= onChange == null ? "" : " onchange=\"" + onChange + "\"" %>></select>
<script type="text/javascript">
(function() {
	var select = document.getElementById('<%= name %>');
	var config = <%= comboConfig == null ? "{}" : comboConfig %>;
	var xhr = new XMLHttpRequest();
	xhr.open('GET', '<%= request.getAttribute("nc-aui:combobox:dataUrl") %>');
	xhr.onload = function() {
		var rows = JSON.parse(xhr.responseText);
		'<%= datasourceName == null ? "" : datasourceName %>'.split('.').forEach(function(node) { if (node) rows = rows[node]; });
		[].concat(rows).forEach(function(row) {
			var option = new Option(row[config.textField || 'name'], row[config.valueField || 'id']);
			option.selected = option.text == '<%= byText == null ? "" : byText %>' || option.value == '<%= byValue == null ? "" : byValue %>';
			select.add(option);
		});
	};
	xhr.send();
})();
</script>
