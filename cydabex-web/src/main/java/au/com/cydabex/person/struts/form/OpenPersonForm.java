package au.com.cydabex.person.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean holding the id of the person to open; zero when none was submitted.
 */
public final class OpenPersonForm extends ActionForm {

	/**
	 * Zero is the default, and OpenPersonAction treats zero or below as no id submitted.
	 */
	private int id = 0;

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
