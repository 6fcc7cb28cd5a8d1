package au.com.cydabex.task;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Signature for a Task Factory
 * 
 */
public interface TaskHome extends EJBHome {

    /**
     * Create a new task
     * 
     * @param data
     *            new Task details
     * @return an object that enables you to manipulate the persisted task
     * @throws CreateException
     * @throws RemoteException
     */
    public Task create(TaskData data) throws CreateException, RemoteException;

    /**
     * Finds a task based on it's key
     * 
     * @param pk
     *            Primary Key of the Task to find
     * @return an object that enables you to manipulate the task
     * @throws FinderException
     *             if the Task couldn't be found
     * @throws RemoteException
     */
    public Task findByPrimaryKey(TaskPK pk) throws FinderException, RemoteException;
}
