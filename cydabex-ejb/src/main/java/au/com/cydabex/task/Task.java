package au.com.cydabex.task;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Signature for a Task's functionality.
 */
public interface Task extends EJBObject {

    /**
     * Updates the details of this task.
     * 
     * @param data
     *            new details for this task
     */
    public abstract void update(TaskData data) throws RemoteException;

    /**
     * A service that provides access to a copy of the Task's data
     * 
     * @return data from this Task
     */
    public abstract TaskData getData() throws RemoteException;

    /**
     * This indicates that the task has been completed
     * 
     * Attempting to complete a task that has not been started will result in an IllegalStateException
     * 
     * @throws RemoteException
     */
    public abstract void complete() throws RemoteException;

    /**
     * This indicates that the task has been started
     * 
     * Attempting to start a task that has already been started / completed will result in an IllegalStateException.
     * 
     * @throws RemoteException
     */
    public abstract void start() throws RemoteException;
}
