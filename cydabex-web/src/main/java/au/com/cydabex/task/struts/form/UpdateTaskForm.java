/*
 * Struts form bean for one task's fields as the pages post them, with the numbers as ints and the
 * three dates as text.
 */
package au.com.cydabex.task.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * Struts form bean holding the details of one task, with its dates as text in the default locale's
 * SHORT style, for the new-task and edit pages.
 */
public final class UpdateTaskForm extends ActionForm {

	private int id = 0;
	private String name = null;
	private String person = null;
	private String description = null;
	private int priority = 0;
	/**
	 * WebJobsTest posts 1 here on update yet expects the page to keep showing Status 3, so the
	 * posted value does not change the stored status.
	 */
	private int status = 0;
	/**
	 * WebJobsTest expects text that does not parse in the SHORT style, an empty string included,
	 * to make create answer "Unparseable date" and store no task.
	 */
	private String dueDate = null;
	/**
	 * WebJobsTest never posts this; it expects the page to show today after create and after
	 * update.
	 */
	private String createdDate = null;
	private String completedDate = null;

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPerson(final String person) {
		this.person = person;
	}

	public String getPerson() {
		return person;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setDueDate(final String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setCreatedDate(final String createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCompletedDate(final String completedDate) {
		this.completedDate = completedDate;
	}

	public String getCompletedDate() {
		return completedDate;
	}
}
