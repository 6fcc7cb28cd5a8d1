/*
 * Serializable holder for the four optional task search filters, which TaskSearchBean reads
 * through the getters.
 */
package au.com.cydabex.task;

import java.io.Serializable;

/**
 * Task Search TypedObject.
 * Implement type safe parameters
 */
public class TaskSearchCriteria implements Serializable {


    /**
     * All fields start as null, meaning unused; search also skips blank strings and integers that
     * are zero or below.
     */
    private String name = null;
    private Integer taskId = null;
    private String person = null;
    private Integer status = null;

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getStatus() {
        return status;
    }
}
