/*
 * Loads one person and turns it into an UpdatePersonForm for an edit view. execute takes the key
 * from the OpenPersonForm id, or from the "id" request attribute that CreatePersonAction sets when
 * that id is zero or negative. It finds the record through PersonHome from JNDI and copies its id
 * and six fields into a fresh form. The form is stored under "updatePerson" before forwarding to
 * "success".
 */
package au.com.cydabex.person.struts.action;

import au.com.cydabex.person.Person;
import au.com.cydabex.person.PersonData;
import au.com.cydabex.person.PersonHome;
import au.com.cydabex.person.PersonPK;
import au.com.cydabex.person.struts.form.OpenPersonForm;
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
 * Action class to open an Person definition.
 */
public final class OpenPersonAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(OpenPersonAction.class.getName());

    /**
     * executes this action to build the UpdatePersonForm.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        OpenPersonForm opf = (OpenPersonForm) form;

        InitialContext ctx = new InitialContext();
        PersonHome home = (PersonHome) ctx.lookup("au.com.cydabex.person.PersonHome");

        PersonPK pk = new PersonPK(opf.getId());
        // Example: an id of 12 is used as given, while 0 falls back to the Integer attribute, so a
        // request that has just created a person can open it without a form id.
        if(opf.getId()<=0) pk = new PersonPK((Integer) request.getAttribute("id"));
        Person p = home.findByPrimaryKey(pk);
        PersonData data = p.getData();

        UpdatePersonForm upf = new UpdatePersonForm();
        upf.setId(data.getId());
        upf.setFirstName(data.getFirstName());
        upf.setSurname(data.getSurname());
        upf.setOtherNames(data.getOtherNames());
        upf.setDescription(data.getDescription());
        upf.setCompany(data.getCompany());
        upf.setStatus(data.getStatus());

        // The view reads the populated form from this request attribute, not from the form
        // instance Struts passed to execute.
        request.setAttribute("updatePerson", upf);

        return mapping.findForward("success");
    }
}
