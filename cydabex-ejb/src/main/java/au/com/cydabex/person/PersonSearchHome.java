package au.com.cydabex.person;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Factory to create a Person Search instance.
 * 
 */
public interface PersonSearchHome extends EJBHome {

    /**
     * Creates a Person Search instance
     * 
     * @return an object that can be used to access the Person's Search Methods
     * @throws CreateException
     * @throws RemoteException
     */
    public PersonSearch create() throws CreateException, RemoteException;
}
