/*
 * Struts form bean holding every field of one person as the pages post it. It keeps the values
 * with no validation, and on create the id is posted as 0.
 */
package au.com.cydabex.person.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean holding the details of one person, for the new-person and edit pages.
 */
public final class UpdatePersonForm extends ActionForm {

	/**
	 * Zero when not submitted; WebJobsTest reads the assigned id back from the page's id field.
	 */
	private int id = 0;
	private String firstName = null;
	private String surname = null;
	private String otherNames = null;
	private String description = null;
	private String company = null;
	/**
	 * Posted as a number; WebJobsTest sends 1 on create and 2 on update and expects the edit page
	 * to show the 2 back.
	 */
	private int status = 0;

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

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

	public void setOtherNames(final String otherNames) {
		this.otherNames = otherNames;
	}

	public String getOtherNames() {
		return otherNames;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setCompany(final String company) {
		this.company = company;
	}

	public String getCompany() {
		return company;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
