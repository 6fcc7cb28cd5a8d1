/*
 * Primary key that holds a TASK row's int id. Two keys are equal when their ids match, and the id
 * is the hash code.
 */
package au.com.cydabex.task;

import java.io.Serializable;

/**
 * Primary Key for a Task Entity.
 * 
 */
public class TaskPK implements Serializable {
    private int id;

    public boolean equals(Object o) {

        return this.id == ((TaskPK) o).getId();
    }

    public int hashCode() {
        return this.id;
    }

    public TaskPK(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
