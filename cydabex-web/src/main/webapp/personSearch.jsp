<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>Search people</title></head><body>
<h1>Search people</h1>
<html:form action="/personSearch">
First name <html:text property="firstName"/>
Surname <html:text property="surname"/>
Id <html:text property="personId"/>
Status <html:text property="status"/>
<html:submit value="Search"/>
</html:form>
<logic:present name="personSearchResults">
<table>
<tr><th>Id</th><th>First name</th><th>Surname</th><th>Company</th><th>Status</th></tr>
<logic:iterate id="p" name="personSearchResults">
<tr><td><html:link action="/openPerson" paramId="id" paramName="p" paramProperty="id">${p.id}</html:link></td>
<td><bean:write name="p" property="firstName"/></td><td><bean:write name="p" property="surname"/></td>
<td><bean:write name="p" property="company"/></td><td>${p.status}</td></tr>
</logic:iterate>
</table>
</logic:present>
<p><a href="index.jsp">Home</a></p>
</body></html>
