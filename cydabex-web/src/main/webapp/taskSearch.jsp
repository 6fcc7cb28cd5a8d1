<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>Search tasks</title></head><body>
<h1>Search tasks</h1>
<html:form action="/taskSearch">
Name <html:text property="name"/>
Person <html:text property="person"/>
Id <html:text property="taskId"/>
Status <html:text property="status"/>
<html:submit value="Search"/>
</html:form>
<logic:present name="taskSearchResults">
<table>
<tr><th>Id</th><th>Name</th><th>Person</th><th>Priority</th><th>Status</th></tr>
<logic:iterate id="t" name="taskSearchResults">
<tr><td><html:link action="/openTask" paramId="id" paramName="t" paramProperty="id">${t.id}</html:link></td>
<td><bean:write name="t" property="name"/></td><td><bean:write name="t" property="person"/></td>
<td>${t.priority}</td><td>${t.status}</td></tr>
</logic:iterate>
</table>
</logic:present>
<p><a href="index.jsp">Home</a></p>
</body></html>
