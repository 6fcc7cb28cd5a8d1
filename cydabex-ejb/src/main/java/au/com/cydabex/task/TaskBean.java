/*
 * Keeps one row of the TASK table cached as a TaskData object and moves it to and from the table
 * through JDBC on the container's callbacks. ejbCreate sets each new task's status and created
 * date, takes an id from the shared Sequencer and inserts the row. ejbFindByPrimaryKey only checks
 * that the row exists, and ejbLoad refills taskData using the context's key. update, start and
 * complete change only the cached taskData, and ejbStore writes all of its columns back. start
 * moves status 3 to 2 and complete moves 2 to 1; each refuses any other starting status.
 */
package au.com.cydabex.task;

import au.com.cydabex.util.EJBBean;
import au.com.cydabex.util.Sequencer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entity Bean for Tasks
 * 
 */
public class TaskBean extends EJBBean implements EntityBean {
    private Log log = LogFactory.getLog(TaskBean.class.getName());
    String datasource = "java:comp/env/jdbc/TaskDB";
    /**
     * Cached task state. ejbCreate or ejbLoad fills it, update, start and complete change it, and
     * ejbStore, ejbRemove and getData read it. It is null until one of the first two has run.
     */
    TaskData taskData = null;
    EntityContext ctx;

    public TaskPK ejbCreate(TaskData data) throws CreateException {
        long time = System.currentTimeMillis();
        String sql = "INSERT INTO TASK (id, name, person, description, priority, created_date, completed_date, due_date, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            // new tasks start in status 3
            data.setStatus(3);
            // Whatever created date the caller supplied is overwritten with the current time, just
            // as its status is overwritten above.
            data.setCreatedDate(new Date());
            con = getConnection(datasource);
            // The id is drawn on the same connection before the insert and then set on data, so
            // the returned key, the row and the cached taskData agree.
            int id = Sequencer.getInstance().getKey("task", con);
            log.debug("Creating with key " + id);
            TaskPK pk = new TaskPK(id);
            data.setId(id);
            ps = con.prepareStatement(sql);
            ps.setInt(1, id);
            ps.setString(2, data.getName());
            ps.setString(3, data.getPerson());
            ps.setString(4, data.getDescription());
            ps.setInt(5, data.getPriority());
            ps.setTimestamp(6, new Timestamp(data.getCreatedDate().getTime()));

            // The completed date is optional and is stored as SQL NULL when absent. The due date
            // below has no such check: it must be set, or getTime throws and the create fails with
            // a CreateException.
            if (data.getCompletedDate() == null) {
                ps.setNull(7, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(7, new Timestamp(data.getCompletedDate().getTime()));
            }
            ps.setTimestamp(8, new Timestamp(data.getDueDate().getTime()));
            ps.setInt(9, data.getStatus());
            ps.execute();
            // The caller's object, now carrying the id, status and created date, becomes the
            // cached state.
            taskData = data;
            return pk;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CreateException(e.getMessage());
        } finally {
            close(null, ps, con);
            log.debug("Insert took " + (System.currentTimeMillis() - time));
        }
    }

    public void ejbPostCreate(TaskData data) {
    }

    public TaskPK ejbFindByPrimaryKey(TaskPK pk) throws FinderException {
        long time = System.currentTimeMillis();
        String sql = "SELECT * FROM TASK WHERE id = ?";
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

            if (rs.next() == false) {
                throw new FinderException("Could not found " + pk.getId());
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
        String sql = "SELECT id, name, person, description, priority, created_date, completed_date, due_date, status FROM TASK WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            TaskPK pk = (TaskPK) ctx.getPrimaryKey();
            ps.setInt(1, pk.getId());
            ps.execute();
            rs = ps.getResultSet();
            // Replaced before the row check, so a missing row leaves an empty TaskData cached when
            // the EJBException is thrown.
            taskData = new TaskData();

            if (rs.next() == false) {
                throw new EJBException("Failed to load the bean " + pk.getId());
            }
            taskData.setId(rs.getInt(1));
            taskData.setName(rs.getString(2));
            taskData.setPerson(rs.getString(3));
            taskData.setDescription(rs.getString(4));
            taskData.setPriority(rs.getInt(5));
            // getTimestamp returns null for a NULL column, so a task that has not been completed
            // loads with a null completed date.
            taskData.setCreatedDate(rs.getTimestamp(6));
            taskData.setCompletedDate(rs.getTimestamp(7));
            taskData.setDueDate(rs.getTimestamp(8));
            taskData.setStatus(rs.getInt(9));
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
        String sql = "UPDATE TASK set name = ?, person = ?, description = ?, priority = ?, created_date = ?, completed_date = ?, due_date = ?, status = ? WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            // The id is bound first, but to position 9, the WHERE placeholder. Positions 1 to 8
            // follow the SET list in order.
            ps.setInt(9, taskData.getId());
            ps.setString(1, taskData.getName());
            ps.setString(2, taskData.getPerson());
            ps.setString(3, taskData.getDescription());
            ps.setInt(4, taskData.getPriority());
            // getTime is called on the created and due dates, so both must be non-null here. Only
            // the completed date may be null, and it is then written as SQL NULL.
            ps.setTimestamp(5, new Timestamp(taskData.getCreatedDate().getTime()));

            if (taskData.getCompletedDate() == null) {
                ps.setNull(6, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(6, new Timestamp(taskData.getCompletedDate().getTime()));
            }
            ps.setTimestamp(7, new Timestamp(taskData.getDueDate().getTime()));
            ps.setInt(8, taskData.getStatus());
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
        String sql = "DELETE FROM TASK WHERE id = ?";
        Connection con = null;
        PreparedStatement ps = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql);
            // Deletes by the cached id, so ejbCreate or ejbLoad must have filled taskData first.
            ps.setInt(1, taskData.getId());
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
     * Copies only name, person, description, priority and due date. Id, status and both stored
     * dates stay as they are, so status changes happen only through start and complete.
     */
    public void update(TaskData data) {
        log.debug("Update");
        taskData.setName(data.getName());
        taskData.setPerson(data.getPerson());
        taskData.setDescription(data.getDescription());
        taskData.setPriority(data.getPriority());
        taskData.setDueDate(data.getDueDate());
    }

    public TaskData getData() {
        return taskData;
    }

    /**
     * Also stamps the completed date with the current time. For example, a task at status 2 ends
     * at status 1 with a completed date, while a task at status 3 or 1 throws and leaves taskData
     * unchanged.
     */
    public void complete() {
        // only a started task (status 2) may be completed (status 1)
        if (taskData.getStatus() != 2) {
            throw new IllegalStateException(
                    "A Task cannot be completed without being started. Current Status : " + taskData.getStatus());
        }
        taskData.setStatus(1);
        taskData.setCompletedDate(new Date());
    }

    /**
     * Leaves every date untouched. A second call throws, because the status is already 2 after the
     * first.
     */
    public void start() {
        // only a new task (status 3) may be started (status 2)
        if (taskData.getStatus() != 3) {
            throw new IllegalStateException(
                    "A Task cannot be started if it isn't new. Current Status : " + taskData.getStatus());
        }
        taskData.setStatus(2);
    }
}
