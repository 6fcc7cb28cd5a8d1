<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><head><title>Error</title></head><body>
<h1>Error</h1>
<p><bean:write name="org.apache.struts.action.EXCEPTION" property="message" ignore="true"/></p>
<p><a href="index.jsp">Home</a></p>
</body></html>
