<%-- view of nc-aui:inputtext --%>
<%
String name = (String) request.getAttribute("nc-aui:inputtext:name");
String value = (String) request.getAttribute("nc-aui:inputtext:value");
int size = Integer.parseInt((String) request.getAttribute("nc-aui:inputtext:size"));
boolean readOnly = Boolean.parseBoolean((String) request.getAttribute("nc-aui:inputtext:readOnly"));
boolean passwordField = Boolean.parseBoolean((String) request.getAttribute("nc-aui:inputtext:passwordField"));
%>
<input type="<%= passwordField ? "password" : "text" %>" id="<%= name %>" name="<%= name %>" value="<%= value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>"<%= size > 0 ? " size=\"" + size + "\"" : "" %><%= readOnly ? " readonly" : "" %> />
