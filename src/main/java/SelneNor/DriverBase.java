package SelneNor;

import java.sql.SQLException;
import java.util.Set;

/**
 * Base class of the JDBC driver: holds the checks the driver applies to the connection properties
 * it is given.
 */
public abstract class DriverBase {

    /**
     * Throws an SQLException when name is not one of the known property names. Both the set and
     * the name are expected in the driver's normalized form: lower case, without spaces or
     * underscores.
     */
    protected static void checkPropertyName(Set<String> known, String name) throws SQLException {
        if (name == null || !known.contains(name)) {
            throw ErrorFactory.createException("Unknown connection property: " + name + ".");
        }
    }
}
