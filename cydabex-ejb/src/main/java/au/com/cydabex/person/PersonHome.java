package au.com.cydabex.person;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Signature for a People Factory
 * 
 */
public interface PersonHome extends EJBHome {

    /**
     * Creates a Person entity and persists it
     * 
     * @param data
     *            Data for the new entity
     * @return an object that can be used to manipulate the Person
     * @throws CreateException
     * @throws RemoteException
     */
    public Person create(PersonData data) throws CreateException, RemoteException;

    /**
     * Finds a person based on their primary key
     * 
     * @param pk
     *            Primary Key
     * @return an object that can be used to manipulate the Person
     * @throws FinderException
     *             if not found
     * @throws RemoteException
     */
    public Person findByPrimaryKey(PersonPK pk) throws FinderException, RemoteException;
}
