/*
 * Loads one task and turns it into an UpdateTaskForm for an edit view. execute takes the key from
 * the OpenTaskForm id, or from the "id" request attribute that CreateTaskAction sets when that id
 * is zero or negative. It finds the task through TaskHome from JNDI and copies its fields into a
 * fresh form, rendering dates as short-style text. The form is stored under "updateTask" before
 * forwarding to "success".
 */
package au.com.cydabex.task.struts.action;

import au.com.cydabex.task.Task;
import au.com.cydabex.task.TaskData;
import au.com.cydabex.task.TaskHome;
import au.com.cydabex.task.TaskPK;
import au.com.cydabex.task.struts.form.OpenTaskForm;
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
 * Action class to open an Task definition.
 */
public final class OpenTaskAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(OpenTaskAction.class.getName());

    /**
     * executes this action to build the UpdateTaskForm.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        OpenTaskForm otf = (OpenTaskForm) form;

        InitialContext ctx = new InitialContext();
        TaskHome home = (TaskHome) ctx.lookup("au.com.cydabex.task.TaskHome");

        TaskPK pk = new TaskPK(otf.getId());
        // Example: id 5 opens task 5, while an id of 0 or below uses the Integer attribute
        // instead.
        if(otf.getId()<=0) pk = new TaskPK((Integer) request.getAttribute("id"));
        Task t = home.findByPrimaryKey(pk);
        TaskData data = t.getData();

        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

        UpdateTaskForm utf = new UpdateTaskForm();
        utf.setId(data.getId());
        utf.setName(data.getName());
        utf.setPerson(data.getPerson());
        utf.setDescription(data.getDescription());
        utf.setPriority(data.getPriority());
        // A task without a completed date gets an empty string, because format cannot take null.
        // The due and created dates are formatted without this check, so they must be present.
        if(data.getCompletedDate() == null){
            utf.setCompletedDate("");
        } else {
            utf.setCompletedDate(df.format(data.getCompletedDate()));
        }
        utf.setDueDate(df.format(data.getDueDate()));
        utf.setCreatedDate(df.format(data.getCreatedDate()));
        utf.setStatus(data.getStatus());

        request.setAttribute("updateTask", utf);

        return mapping.findForward("success");
    }
}
