package au.com.cydabex.person;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Signature for a Person's functionality.
 * 
 */
public interface Person extends EJBObject {

    /**
     * This method updates the details of this person.
     * 
     * @param data
     *            new details for this person
     */
    public abstract void update(PersonData data) throws RemoteException;

    /**
     * returns a copy of the data that makes up a Person
     * 
     * @return a copy of the Person's data
     */
    public abstract PersonData getData() throws RemoteException;
}
