<html><head><title>cydabex</title></head><body>
<h1>cydabex</h1>
<ul>
<li><a href="personSearch.jsp">Search people</a></li>
<li><a href="person.jsp">New person</a></li>
<li><a href="taskSearch.jsp">Search tasks</a></li>
<li><a href="task.jsp">New task</a></li>
</ul>
</body></html>
