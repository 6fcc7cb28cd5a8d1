package au.com.cydabex.task;

import au.com.cydabex.exception.NotFoundException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Signature for Searching Tasks
 * 
 */
public interface TaskSearch extends EJBObject {
    /**
     * Searches for tasks matching the criteria.
     * 
     * @param crit
     *            search criteria
     * @return the tasks matching the criteria
     * @throws NotFoundException
     *             if no tasks matched the search criteria
     */
    public List search(TaskSearchCriteria crit) throws NotFoundException, RemoteException;
}
