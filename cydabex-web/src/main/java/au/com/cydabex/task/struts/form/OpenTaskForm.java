package au.com.cydabex.task.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean holding the id of the task to open; zero when none was submitted.
 */
public final class OpenTaskForm extends ActionForm {

	/**
	 * Zero is the default, meaning no id was submitted.
	 */
	private int id = 0;

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
