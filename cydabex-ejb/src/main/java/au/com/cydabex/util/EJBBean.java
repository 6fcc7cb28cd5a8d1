package au.com.cydabex.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base of the entity and session beans: JDBC connections from a DataSource and the lifecycle
 * methods that none of the beans needs.
 */
public abstract class EJBBean {

    /**
     * Returns a connection from the DataSource bound at the given JNDI name.
     */
    protected Connection getConnection(String datasource) throws NamingException, SQLException {
        // The lookup runs on a new InitialContext for every call. No DataSource is kept between
        // calls.
        DataSource ds = (DataSource) new InitialContext().lookup(datasource);
        return ds.getConnection();
    }

    /**
     * Closes whichever of the three is not null, ignoring failures.
     */
    protected void close(ResultSet rs, Statement st, Connection con) {
        // Each close has its own try, so a failure on one still lets the later ones close. The
        // order is result set, statement, connection.
        try {
            if (rs != null) rs.close();
        } catch (SQLException e) {
        }
        try {
            if (st != null) st.close();
        } catch (SQLException e) {
        }
        try {
            if (con != null) con.close();
        } catch (SQLException e) {
        }
    }

    /**
     * This is empty because the beans hold connections only inside single methods.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
