/*
 * Runs a task search from TaskSearchForm input. execute looks up TaskSearchHome through JNDI and
 * creates a TaskSearch. It copies name, person, task id and status into a TaskSearchCriteria and
 * passes that to search. The returned List goes under "taskSearchResults" for the view chosen by
 * the "success" forward.
 */
package au.com.cydabex.task.struts.action;

import au.com.cydabex.task.TaskSearch;
import au.com.cydabex.task.TaskSearchCriteria;
import au.com.cydabex.task.TaskSearchHome;
import au.com.cydabex.task.struts.form.TaskSearchForm;

import java.util.List;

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
 * Action class to search for Task definitions(s).
 */
public final class TaskSearchAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(TaskSearchAction.class.getName());

    /**
     * executes this action to build the Task search result list.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        TaskSearchForm tsf = (TaskSearchForm) form;

        InitialContext ctx = new InitialContext();
        TaskSearchHome home = (TaskSearchHome) ctx.lookup("au.com.cydabex.task.TaskSearchHome");
        // The search object is obtained from the home on each call and is held only in this local
        // variable.
        TaskSearch search = home.create();
        TaskSearchCriteria crit = new TaskSearchCriteria();
        crit.setName(tsf.getName());
        crit.setPerson(tsf.getPerson());
        crit.setTaskId(tsf.getTaskId());
        crit.setStatus(tsf.getStatus());

        List results = search.search(crit);

        // The list is stored as returned, so its order and contents are whatever TaskSearch.search
        // produces.
        request.setAttribute("taskSearchResults", results);

        return mapping.findForward("success");
    }
}
