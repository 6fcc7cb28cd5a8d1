package au.com.cydabex.person;

import au.com.cydabex.exception.NotFoundException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Signature for Searching People.
 * 
 */
public interface PersonSearch extends EJBObject {
    /**
     * This method searches for people with the specified criteria.
     * 
     * @param crit
     *            search criteria
     * @return a list of PersonData objects for the data matching the criteria
     * @throws NotFoundException
     *             if no records match the search criteria
     * @throws RemoteException
     */
    public List search(PersonSearchCriteria crit) throws NotFoundException, RemoteException;
}
