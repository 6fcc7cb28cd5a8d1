<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>Person</title></head><body>
<h1>Person ${updatePerson.id}</h1>
<html:form action="${updatePerson.id > 0 ? '/updatePerson' : '/createPerson'}">
<html:hidden property="id"/>
<p>First name <html:text property="firstName"/></p>
<p>Surname <html:text property="surname"/></p>
<p>Other names <html:text property="otherNames"/></p>
<p>Company <html:text property="company"/></p>
<p>Status <html:text property="status"/></p>
<p>Description <html:textarea property="description"/></p>
<html:submit value="Save"/>
</html:form>
<p><a href="personSearch.jsp">Search people</a> <a href="index.jsp">Home</a></p>
</body></html>
