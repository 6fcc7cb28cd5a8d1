/*
 * Runs a person search from PersonSearchForm input. execute looks up PersonSearchHome through JNDI
 * and creates a PersonSearch. It copies first name, surname, person id and status into a
 * PersonSearchCriteria and passes that to search. The returned List is stored under
 * "personSearchResults" for the view chosen by the "success" forward.
 */
package au.com.cydabex.person.struts.action;

import au.com.cydabex.person.PersonSearch;
import au.com.cydabex.person.PersonSearchCriteria;
import au.com.cydabex.person.PersonSearchHome;
import au.com.cydabex.person.struts.form.PersonSearchForm;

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
 * Action class to search for Person definitions(s).
 */
public final class PersonSearchAction extends Action
{
    /**
     * The logger instance
     */
    private Log log = LogFactory.getLog(PersonSearchAction.class.getName());

    /**
     * executes this action to build the Person search result list.
     */
    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception
    {
        PersonSearchForm psf = (PersonSearchForm) form;

        InitialContext ctx = new InitialContext();
        PersonSearchHome home = (PersonSearchHome) ctx.lookup("au.com.cydabex.person.PersonSearchHome");
        // The search object is obtained from the home on each call and is held only in this local
        // variable.
        PersonSearch search = home.create();
        PersonSearchCriteria crit = new PersonSearchCriteria();
        crit.setFirstName(psf.getFirstName());
        crit.setSurname(psf.getSurname());
        crit.setPersonId(psf.getPersonId());
        crit.setStatus(psf.getStatus());

        // The list is stored as returned, without copying or sorting, so its order and element
        // type are whatever PersonSearch.search produces.
        List results = search.search(crit);

        request.setAttribute("personSearchResults", results);

        return mapping.findForward("success");
    }
}
