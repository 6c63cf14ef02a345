package SelneNor;

import java.sql.SQLException;

/**
 * Error and connection-string helpers of the JDBC driver.
 */
public class ErrorFactory2 {

    /**
     * The connection string for a URL's remainder. No named configurations are stored, so the
     * remainder is itself the connection string.
     */
    public static String resolveConnectionString(String configId) {
        return configId == null ? "" : configId;
    }

    /**
     * An SQLException with the message.
     */
    public static SQLException createException(String message) {
        return new SQLException(message);
    }
}
