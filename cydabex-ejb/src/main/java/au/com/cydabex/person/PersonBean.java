/*
 * Keeps one row of the PERSON table cached in memory as a PersonData object and moves it to and
 * from the table through JDBC on the container's callbacks. ejbCreate draws a new id from the
 * shared Sequencer and inserts the row. ejbFindByPrimaryKey only checks that the row exists, and
 * ejbLoad refills personData using the key held in the context. update and getData act only on the
 * cached personData, so edits reach the table only when ejbStore runs its UPDATE. Each callback
 * opens its own connection from the datasource and closes it in finally.
 */
package au.com.cydabex.person;

import au.com.cydabex.util.EJBBean;
import au.com.cydabex.util.Sequencer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the entity bean for person data. It is persistent using BMP.
 * 
 */
public class PersonBean extends EJBBean implements EntityBean {
    private Log log = LogFactory.getLog(PersonBean.class.getName());
    /**
     * JNDI name handed to getConnection by every database callback in this bean.
     */
    String datasource = "java:comp/env/jdbc/TaskDB";
    /**
     * Cached state of the entity. ejbCreate or ejbLoad fills it, update changes it, and ejbStore,
     * ejbRemove and getData read it. It is null until one of the first two has run.
     */
    PersonData personData = null;
    /**
     * Holds the primary key that ejbLoad reads. The container sets and clears it through
     * setEntityContext and unsetEntityContext.
     */
    EntityContext ctx;

    public PersonPK ejbCreate(PersonData data) throws CreateException {
        long time = System.currentTimeMillis();
        String sql = "INSERT INTO PERSON (id, first_name, surname, other_names, company, status, description) VALUES (?, ?, ?, ?, ?, ?, ?)";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            con = getConnection(datasource);
            // The key is drawn on the same connection before the insert, so one id serves both the
            // returned PersonPK and the new row.
            int id = Sequencer.getInstance().getKey("person", con);
            log.debug("Creating with key " + id);
            PersonPK pk = new PersonPK(id);
            // Writing the id back into the caller's data keeps the cached personData and the
            // inserted row on the same id.
            data.setId(id);
            ps = con.prepareStatement(sql);
            ps.setInt(1, data.getId());
            ps.setString(2, data.getFirstName());
            ps.setString(3, data.getSurname());
            ps.setString(4, data.getOtherNames());
            ps.setString(5, data.getCompany());
            ps.setInt(6, data.getStatus());
            ps.setString(7, data.getDescription());
            ps.execute();
            personData = data;
            return pk;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether from getConnection, the Sequencer or the insert, reaches the
            // caller as a CreateException that carries only the message.
            throw new CreateException(e.getMessage());
        } finally {
            close(null, ps, con);
            log.debug("Insert took " + (System.currentTimeMillis() - time));
        }
    }

    public void ejbPostCreate(PersonData data) {
    }

    /**
     * Only tests that a row with this id exists and hands back the same key. Reading the columns
     * is left to ejbLoad.
     */
    public PersonPK ejbFindByPrimaryKey(PersonPK pk) throws FinderException {
        long time = System.currentTimeMillis();
        String sql = "SELECT * FROM PERSON WHERE id = ?";
        log.debug("findByPK");
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            ps.setInt(1, pk.getId());
            ps.execute();
            rs = ps.getResultSet();

            if (!rs.next()) {
                throw new FinderException("Could not find " + pk.getId());
            }
            return pk;
        } catch (FinderException fe) {
            throw fe;
        } catch (Exception e) {
            e.printStackTrace();
            throw new FinderException(e.getMessage());
        } finally {
            close(null, ps, con);
            log.debug("Find took " + (System.currentTimeMillis() - time));
        }
    }

    public void ejbLoad() {
        long time = System.currentTimeMillis();
        String sql = "SELECT id, first_name, surname, other_names, company, status, description FROM PERSON WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            // The key must come from the context, because personData is replaced a few lines
            // below.
            PersonPK pk = (PersonPK) ctx.getPrimaryKey();
            ps.setInt(1, pk.getId());
            ps.execute();
            rs = ps.getResultSet();
            // A fresh object replaces the earlier state before the row check. If no row is found,
            // this empty object stays cached when the EJBException is thrown.
            personData = new PersonData();

            if (!rs.next()) {
                throw new EJBException("Failed to load the bean " + pk.getId());
            }
            personData.setId(rs.getInt(1));
            personData.setFirstName(rs.getString(2));
            personData.setSurname(rs.getString(3));
            personData.setOtherNames(rs.getString(4));
            personData.setCompany(rs.getString(5));
            personData.setStatus(rs.getInt(6));
            personData.setDescription(rs.getString(7));
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        } finally {
            close(rs, ps, con);
            log.debug("load took " + (System.currentTimeMillis() - time));
        }

    }

    public void unsetEntityContext() {
        ctx = null;
    }

    public void setEntityContext(EntityContext ctx) {
        this.ctx = ctx;
    }

    public void ejbStore() {
        long time = System.currentTimeMillis();
        // The six data columns bind to positions 1 to 6, and the id in the WHERE clause binds to
        // 7.
        String sql = "UPDATE PERSON set first_name = ?, surname = ?, other_names = ?, company = ?, status = ?, description = ? WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            ps.setString(1, personData.getFirstName());
            ps.setString(2, personData.getSurname());
            ps.setString(3, personData.getOtherNames());
            ps.setString(4, personData.getCompany());
            ps.setInt(5, personData.getStatus());
            ps.setString(6, personData.getDescription());
            ps.setInt(7, personData.getId());
            ps.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        } finally {
            close(null, ps, con);
            log.debug("Store took " + (System.currentTimeMillis() - time));
        }

    }

    public void ejbRemove() throws RemoveException {
        long time = System.currentTimeMillis();
        String sql = "DELETE FROM PERSON WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            // Deletes by the cached id, so ejbCreate or ejbLoad must have filled personData first.
            ps.setInt(1, personData.getId());
            ps.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        } finally {
            close(null, ps, con);
            log.debug("Store took " + (System.currentTimeMillis() - time));
        }

    }

    /**
     * Copies every field except id onto the cached object, so the key cannot change here. Nothing
     * is written to the table until ejbStore runs.
     */
    public void update(PersonData data) {
        personData.setFirstName(data.getFirstName());
        personData.setSurname(data.getSurname());
        personData.setOtherNames(data.getOtherNames());
        personData.setCompany(data.getCompany());
        personData.setStatus(data.getStatus());
        personData.setDescription(data.getDescription());
    }

    /**
     * Returns the cached object itself, not a copy made here.
     */
    public PersonData getData() {
        return personData;
    }
}
