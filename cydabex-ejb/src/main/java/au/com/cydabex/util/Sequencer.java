package au.com.cydabex.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands out keys from the SEQUENCER table, one row per name holding the last key given.
 */
public class Sequencer {
    /**
     * There is one shared instance, and getKey is synchronized on it.
     */
    private static final Sequencer instance = new Sequencer();

    public static Sequencer getInstance() {
        return instance;
    }

    /**
     * Advances the named sequence on the given connection and returns its new value; a name not
     * yet in the table starts at 1. The connection is left open for the caller.
     */
    public synchronized int getKey(String name, Connection con) throws SQLException {
        // The UPDATE runs first. Zero rows changed means the name is new, so a row with 1 is
        // inserted. For example, last_key 41 becomes 42, and 42 is returned.
        PreparedStatement ps = con.prepareStatement("UPDATE SEQUENCER SET last_key = last_key + 1 WHERE name = ?");
        try {
            ps.setString(1, name);
            if (ps.executeUpdate() == 0) {
                ps.close();
                ps = con.prepareStatement("INSERT INTO SEQUENCER (name, last_key) VALUES (?, 1)");
                ps.setString(1, name);
                ps.execute();
            }
            ps.close();
            // The value is read back on the same connection, so the reader sees the update just
            // made.
            ps = con.prepareStatement("SELECT last_key FROM SEQUENCER WHERE name = ?");
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            ps.close();
        }
    }
}
