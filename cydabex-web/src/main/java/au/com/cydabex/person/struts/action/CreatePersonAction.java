/*
 * Creates a person record from a submitted UpdatePersonForm. execute casts the form, looks up
 * PersonHome through JNDI, copies the six editable fields into a new PersonData and asks the home
 * to create the record. It then stores the new record's id in the request under "id" and returns
 * the "success" forward. OpenPersonAction reads that attribute when its own form id is not
 * positive.
 */
package au.com.cydabex.person.struts.action;

import au.com.cydabex.person.Person;
import au.com.cydabex.person.PersonData;
import au.com.cydabex.person.PersonHome;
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
 * Action class to create an Person
 */
public final class CreatePersonAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(UpdatePersonAction.class.getName());

    /**
     * executes this creation task.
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

        PersonData data = new PersonData();
        data.setFirstName(upf.getFirstName());
        data.setSurname(upf.getSurname());
        data.setOtherNames(upf.getOtherNames());
        data.setDescription(upf.getDescription());
        data.setCompany(upf.getCompany());
        data.setStatus(upf.getStatus());

        Person p = home.create(data);

        // The id is read back from the created record, since the form's id is never copied into
        // the data. It is boxed as an Integer because request attributes hold objects, and
        // OpenPersonAction casts the attribute back to Integer.
        request.setAttribute("id", new Integer(p.getData().getId()));

        return mapping.findForward("success");
    }
}
