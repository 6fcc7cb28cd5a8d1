/*
 * Serializable value object carrying one person's fields between the person beans, the search and
 * their callers. It only holds values, through plain getters and setters with no checks, so unset
 * strings are null and unset numbers zero.
 */
package au.com.cydabex.person;

import java.io.Serializable;

/**
 * The details of one person, as stored in the PERSON table.
 */
public class PersonData implements Serializable {
    /**
     * Record key. PersonTest expects update to leave the stored id as it was, even when this field
     * holds another value.
     */
    private int id;
    private String firstName;
    private String surname;
    private String otherNames;
    private String company;
    /**
     * Plain int code with no named values here; zero when never set.
     */
    private int status;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getOtherNames() {
        return otherNames;
    }

    public void setOtherNames(String otherNames) {
        this.otherNames = otherNames;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
