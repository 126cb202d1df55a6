<%-- view of nc-aui:datepicker: a date input within yearRange years of this year --%>
<%
String name = (String) request.getAttribute("nc-aui:datepicker:name");
String dateFormat = (String) request.getAttribute("nc-aui:datepicker:dateFormat");
int yearRange = Integer.parseInt((String) request.getAttribute("nc-aui:datepicker:yearRange"));
boolean readOnly = Boolean.parseBoolean((String) request.getAttribute("nc-aui:datepicker:readOnly"));
int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
%>
<input type="date" id="<%= name %>" name="<%= name %>" min="<%= year - yearRange %>-01-01" max="<%= year + yearRange %>-12-31"<%= dateFormat == null ? "" : " placeholder=\"" + dateFormat + "\" title=\"" + dateFormat + "\"" %><%= readOnly ? " readonly" : "" %> />
