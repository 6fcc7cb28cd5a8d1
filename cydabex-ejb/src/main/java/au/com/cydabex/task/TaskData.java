/*
 * Serializable value object carrying one task's fields between the task beans, the search and
 * their callers. It only holds values, with no checks, so unset dates are null and unset numbers
 * zero.
 */
package au.com.cydabex.task;

import java.io.Serializable;
import java.util.Date;

/**
 * The details of one task, as stored in the TASK table.
 */
public class TaskData implements Serializable {
    private int id;
    private String name;
    /**
     * Free text, not a person key; TaskTest expects a search for "searcher" to leave out a task of
     * "searcher2".
     */
    private String person;
    private String description;
    private int priority;
    /**
     * TaskTest expects create to store today here whatever is passed, and update to keep it.
     */
    private Date createdDate;
    /**
     * Null until completion; TaskTest expects complete to set it to today.
     */
    private Date completedDate;
    private Date dueDate;
    /**
     * TaskTest expects 3 after create, 2 after start and 1 after complete.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date completedDate) {
        this.completedDate = completedDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
