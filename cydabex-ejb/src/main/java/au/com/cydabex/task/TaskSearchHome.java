/*
 * Remote home interface whose create method gives clients a TaskSearch reference.
 */
package au.com.cydabex.task;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TaskSearchHome extends EJBHome {

    public TaskSearch create() throws CreateException, RemoteException;

}
