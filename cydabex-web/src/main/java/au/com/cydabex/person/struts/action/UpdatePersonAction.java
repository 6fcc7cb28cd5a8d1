/*
 * Saves edits to an existing person. execute looks up PersonHome through JNDI and finds the record
 * by the UpdatePersonForm id. It overwrites six fields of the record's current PersonData with the
 * form values and passes that data to update. It then returns the "success" forward and adds
 * nothing to the request.
 */
package au.com.cydabex.person.struts.action;

import au.com.cydabex.person.Person;
import au.com.cydabex.person.PersonData;
import au.com.cydabex.person.PersonHome;
import au.com.cydabex.person.PersonPK;
import au.com.cydabex.person.struts.form.UpdatePersonForm;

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
 * Action class to update an Person definition.
 */
public final class UpdatePersonAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(UpdatePersonAction.class.getName());

    /**
     * executes this update task.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        UpdatePersonForm upf = (UpdatePersonForm) form;

        InitialContext ctx = new InitialContext();
        PersonHome home = (PersonHome) ctx.lookup("au.com.cydabex.person.PersonHome");

        PersonPK pk = new PersonPK(upf.getId());
        Person p = home.findByPrimaryKey(pk);
        // Starting from the stored data rather than a new PersonData keeps the id and any other
        // fields this action does not set, so update receives a complete record.
        PersonData data = p.getData();

        data.setFirstName(upf.getFirstName());
        data.setSurname(upf.getSurname());
        data.setOtherNames(upf.getOtherNames());
        data.setDescription(upf.getDescription());
        data.setCompany(upf.getCompany());
        data.setStatus(upf.getStatus());

        // The record is written only after all six setters have run; a failure in the lookup or
        // find steps throws before any change is sent.
        p.update(data);

        return mapping.findForward("success");
    }
}
