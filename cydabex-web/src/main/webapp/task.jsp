<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>Task</title></head><body>
<h1>Task ${updateTask.id}</h1>
<html:form action="${updateTask.id > 0 ? '/updateTask' : '/createTask'}">
<html:hidden property="id"/>
<p>Name <html:text property="name"/></p>
<p>Person <html:text property="person"/></p>
<p>Priority <html:text property="priority"/></p>
<p>Due date <html:text property="dueDate"/></p>
<p>Description <html:textarea property="description"/></p>
<logic:greaterThan name="updateTask" property="id" value="0">
<p>Status ${updateTask.status}</p>
<p>Created <bean:write name="updateTask" property="createdDate"/></p>
<p>Completed <bean:write name="updateTask" property="completedDate"/></p>
</logic:greaterThan>
<html:submit value="Save"/>
</html:form>
<p><a href="taskSearch.jsp">Search tasks</a> <a href="index.jsp">Home</a></p>
</body></html>
