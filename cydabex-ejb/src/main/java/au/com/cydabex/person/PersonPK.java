/*
 * Primary key that holds a PERSON row's int id. Keys with equal ids are equal, and the id serves
 * as the hash code.
 */
package au.com.cydabex.person;

import java.io.Serializable;

/**
 * Primary key for a Person
 * 
 */
public class PersonPK implements Serializable {
    private int id;

    public boolean equals(Object o) {

        return id == ((PersonPK) o).getId();
    }

    public int hashCode() {
        return id;
    }

    public PersonPK(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
