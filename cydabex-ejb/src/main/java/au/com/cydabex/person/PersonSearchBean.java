/*
 * Builds a SELECT on PERSON from whichever criteria fields are set and returns every matching row
 * as a PersonData. The WHERE 1=1 base lets each optional condition be appended with a plain AND.
 * Name conditions go in as placeholders, and their values are collected in params and bound in the
 * same order. An empty result is reported as NotFoundException rather than as an empty list.
 */
package au.com.cydabex.person;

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

/**
 * This is the session bean that will search for people based on the criteria they specify.
 * 
 */
public class PersonSearchBean extends EJBBean implements SessionBean {
    private Log log = LogFactory.getLog(PersonSearchBean.class.getName());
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

    public List search(PersonSearchCriteria crit) throws NotFoundException {
        long time = System.currentTimeMillis();
        StringBuffer sql = new StringBuffer("SELECT * FROM PERSON WHERE 1=1 ");
        // values for the LIKE placeholders, in order
        List params = new ArrayList();
        // Id and status are added only when they are non-null and above zero, so zero or a
        // negative value means no filter on that column.
        if (crit.getPersonId() != null && crit.getPersonId().intValue() > 0)
            sql.append(" AND id = ").append(crit.getPersonId());
        // Blank or whitespace-only names are skipped. Otherwise the untrimmed name gets a trailing
        // %, so it matches as a prefix: for example, Jo becomes Jo% and matches John.
        if (crit.getFirstName() != null && crit.getFirstName().trim().length() > 0) {
            sql.append(" AND first_name like ?");
            params.add(crit.getFirstName() + "%");
        }
        if (crit.getSurname() != null && crit.getSurname().trim().length() > 0) {
            sql.append(" AND surname like ?");
            params.add(crit.getSurname() + "%");
        }
        if (crit.getStatus() != null && crit.getStatus().intValue() > 0)
            sql.append(" AND status = ").append(crit.getStatus());
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            con = getConnection(datasource);
            ps = con.prepareStatement(sql.toString());
            // Placeholders are numbered from 1, so list entry i binds to position i+1. With both
            // names given, the first name binds to 1 and the surname to 2.
            for (int i = 0; i < params.size(); i++) {
                ps.setString(i + 1, (String) params.get(i));
            }
            ps.execute();
            rs = ps.getResultSet();
            List results = new ArrayList();
            PersonData data;

            // Columns are read by name here, because the query selects * and column positions are
            // not fixed by it.
            while (rs.next()) {
                data = new PersonData();
                data.setId(rs.getInt("id"));
                data.setFirstName(rs.getString("first_name"));
                data.setOtherNames(rs.getString("other_names"));
                data.setDescription(rs.getString("description"));
                data.setSurname(rs.getString("surname"));
                data.setStatus(rs.getInt("status"));
                data.setCompany(rs.getString("company"));
                results.add(data);
            }

            if (results.size() == 0) {
                throw new NotFoundException("No results found");
            }

            return results;
        } catch (NotFoundException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        } finally {
            close(rs, ps, con);
            log.debug("Store took " + (System.currentTimeMillis() - time));
        }
    }
}
