/*
 * Serializable holder of the optional filters for a person search, set by the caller and read by
 * the search; each starts null, meaning that filter was not given.
 */
package au.com.cydabex.person;

import java.io.Serializable;

/**
 * Person Search TypedObject.
 * Implement type safe parameters
 */
public class PersonSearchCriteria implements Serializable {

    private String firstName = null;
    private String surname = null;
    /**
     * PersonTest expects 0 here and in status, like an empty first name, to filter nothing, just
     * as null does.
     */
    private Integer personId = null;
    private Integer status = null;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSurname() {
        return surname;
    }

    public Integer getPersonId() {
        return personId;
    }

    public Integer getStatus() {
        return status;
    }
}
