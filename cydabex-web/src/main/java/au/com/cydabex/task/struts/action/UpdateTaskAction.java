/*
 * Saves edits to an existing task. execute looks up TaskHome through JNDI and finds the task by
 * the UpdateTaskForm id. It overwrites name, person, description, priority and due date in the
 * task's current TaskData and passes the data to update. It then returns the "success" forward.
 */
package au.com.cydabex.task.struts.action;

import au.com.cydabex.task.Task;
import au.com.cydabex.task.TaskData;
import au.com.cydabex.task.TaskHome;
import au.com.cydabex.task.TaskPK;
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
 * Action class to update an Task definition.
 */
public final class UpdateTaskAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(UpdateTaskAction.class.getName());

    /**
     * executes this update task.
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

        TaskPK pk = new TaskPK(utf.getId());
        Task t = home.findByPrimaryKey(pk);
        // Editing the loaded data instead of a new TaskData means fields not set here, such as the
        // id and the created and completed dates, keep their stored values.
        TaskData data = t.getData();

        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

        data.setName(utf.getName());
        data.setPerson(utf.getPerson());
        data.setDescription(utf.getDescription());
        data.setPriority(utf.getPriority());
        // The due date is parsed in the short style of the default locale, matching how
        // OpenTaskAction formats it. Text that does not parse throws ParseException before update
        // is called.
        data.setDueDate(df.parse(utf.getDueDate()));

        t.update(data);

        return mapping.findForward("success");
    }
}
