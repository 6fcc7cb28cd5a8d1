package au.com.cydabex.person.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean holding person search criteria; every field may be null, meaning that criterion
 * was not supplied.
 */
public final class PersonSearchForm extends ActionForm {

	private String firstName = null;
	private String surname = null;
	/**
	 * These are Integer rather than int, so an unset id or status can stay null instead of being
	 * read as zero.
	 */
	private Integer personId = null;
	private Integer status = null;

	public void setFirstName(final String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setSurname(final String surname) {
		this.surname = surname;
	}

	public String getSurname() {
		return surname;
	}

	public void setPersonId(final Integer personId) {
		this.personId = personId;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setStatus(final Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}
}
