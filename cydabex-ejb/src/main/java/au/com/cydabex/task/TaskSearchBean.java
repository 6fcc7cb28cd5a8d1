/*
 * Searches the task table for rows matching optional criteria and returns them as TaskData
 * objects. search builds the SQL one clause at a time, one per criterion that is set. Integer
 * criteria are written straight into the SQL text, and string criteria become ? placeholders whose
 * values are collected in a list. The statement then runs on a connection looked up from
 * datasource, and each row is copied into a TaskData. An empty result raises NotFoundException.
 * The result set, statement and connection are closed in finally through the inherited close.
 */
package au.com.cydabex.task;

import au.com.cydabex.exception.NotFoundException;
import au.com.cydabex.util.EJBBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskSearchBean extends EJBBean implements SessionBean {

    private Log log = LogFactory.getLog(TaskSearchBean.class.getName());

    /**
     * JNDI name passed to the inherited getConnection each time search runs.
     */
    String datasource = "java:comp/env/jdbc/TaskDB";

    SessionContext ctx;

    public void unsetSessionContext() {
        ctx = null;
    }

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbRemove() {
       
    }

    /**
     * Tasks can be searched on the following attributes
     * task id
     * Name (prefix match)
     * person
     * status
     * 
     * @param crit
     * @return List a list of results
     * @throws NotFoundException if no task matches
     */
    public List search(TaskSearchCriteria crit) throws NotFoundException {

           long time = System.currentTimeMillis();
        // The constant 1=1 lets every optional clause begin with AND, so a criteria object with
        // nothing set selects every row.
        StringBuffer sql = new StringBuffer("SELECT * FROM task WHERE 1=1 ");
        // string values bound to the statement in order of appearance
        List params = new ArrayList();
        
        // A null, zero or negative id counts as unset, so no id filter is added.
        if(crit.getTaskId() != null && crit.getTaskId().intValue() > 0) {
            sql.append(" AND id = ").append(crit.getTaskId());
        } 
        if(crit.getName() != null && crit.getName().trim().length() > 0) {
            // The blank check uses the trimmed name, but the value bound is the untrimmed name
            // with % appended, making a prefix match: "Rep" binds as "Rep%" and matches "Report".
            sql.append(" AND name like ?");
            params.add(crit.getName() + "%");
        } 
        if(crit.getPerson() != null && crit.getPerson().trim().length() > 0) {
            sql.append(" AND person = ?");
            params.add(crit.getPerson());
        } 
        if(crit.getStatus() != null && crit.getStatus().intValue() > 0) {
            sql.append(" AND status = ").append(crit.getStatus());
        } 

        

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql.toString());
            // JDBC placeholders are numbered from 1 in the order the ? marks were appended, so
            // params must be filled in that same order.
            for (int i = 0; i < params.size(); i++) {
                ps.setString(i + 1, (String) params.get(i));
            }
            ps.execute();           
            rs = ps.getResultSet();
            
            List results = new ArrayList();
            TaskData data = null;
            while(rs.next()) {
                data = new TaskData();
                
                data.setId(rs.getInt("id"));
                data.setName(rs.getString("name"));
                data.setPerson(rs.getString("person"));
                data.setDescription(rs.getString("description"));
                data.setPriority(rs.getInt("priority"));
                data.setCreatedDate(rs.getTimestamp("created_date"));
                data.setCompletedDate(rs.getTimestamp("completed_date"));
                data.setDueDate(rs.getTimestamp("due_date"));
                data.setStatus(rs.getInt("status"));
                results.add(data);
            }
            // No matching rows is reported as NotFoundException rather than as an empty list.
            if(results.size() == 0) {
                throw new NotFoundException("No results found");
            }
            return results;

        } catch (NotFoundException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        } finally {
            // Runs on success and on every exception, then logs the elapsed milliseconds since
            // search started.
            close(rs, ps, con);
            log.debug("Store took " + (System.currentTimeMillis() - time));
        }
    }
}
