package au.com.cydabex.task.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean holding task search criteria; every field may be null, meaning that criterion
 * was not supplied.
 */
public final class TaskSearchForm extends ActionForm {
	
	private String name             = null;
	/**
	 * Integer rather than int lets an absent id stay null instead of zero.
	 */
	private Integer taskId           = null;
	private String person           = null;
	private Integer status          = null;
	

	public TaskSearchForm() {
		super();
	}

	/**
	 * @param name the name to set
	 */
	public void setName(final String name) {
		this.name = name;
	}
	
	public void setPerson(final String person) {
		this.person = person;
	}
	
	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(final Integer taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	public String getPerson() {
		return person;
	}

	/**
	 * @return the taskId
	 */
	public Integer getTaskId() {
		return taskId;
	}
	
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(final Integer status) {
		this.status = status;
	}

	
	/**
	 * Clears all search criteria.
	 *
	 * @param mapping The mapping used to select this instance
	 * @param request The servlet request we are processing
	 */
	public void reset(final ActionMapping mapping, final HttpServletRequest request) {
		// Struts may reuse this form across requests, so clearing here stops old criteria leaking
		// into a new search.
		name        = null;
		taskId      = null;
		person      = null;
		status      = null;
	}
	
	/**
	 * Returning null tells Struts there are no errors, so every submission passes to the action
	 * unchecked.
	 */
	public ActionErrors validate(final ActionMapping mapping, final HttpServletRequest request) {
		return null;
	}

	
}
