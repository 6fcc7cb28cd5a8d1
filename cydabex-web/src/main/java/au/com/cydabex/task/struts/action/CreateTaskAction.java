/*
 * Creates a task from a submitted UpdateTaskForm. execute looks up TaskHome through JNDI and
 * copies the form's id, name, person, description, priority, parsed due date and status into a new
 * TaskData. It asks the home to create the task and stores the created record's id as an Integer
 * under "id". OpenTaskAction uses that attribute when its own form id is not positive.
 */
package au.com.cydabex.task.struts.action;

import au.com.cydabex.task.Task;
import au.com.cydabex.task.TaskData;
import au.com.cydabex.task.TaskHome;
import au.com.cydabex.task.struts.form.UpdateTaskForm;

import java.text.DateFormat;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class to create an Task
 */
public final class CreateTaskAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(UpdateTaskAction.class.getName());

    /**
     * executes this creation task.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        UpdateTaskForm utf = (UpdateTaskForm) form;

        InitialContext ctx = new InitialContext();
        TaskHome home = (TaskHome) ctx.lookup("au.com.cydabex.task.TaskHome");

        // The due date text is parsed with the short date style of the JVM default locale, so it
        // must match that pattern. Unparseable text makes parse throw ParseException, which leaves
        // execute before create is called.
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

        TaskData data = new TaskData();
        data.setId(utf.getId());
        data.setName(utf.getName());
        data.setPerson(utf.getPerson());
        data.setDescription(utf.getDescription());
        data.setPriority(utf.getPriority());
        data.setDueDate(df.parse(utf.getDueDate()));
        data.setStatus(utf.getStatus());

        Task t = home.create(data);

        request.setAttribute("id", new Integer(t.getData().getId()));

        return mapping.findForward("success");
    }
}
