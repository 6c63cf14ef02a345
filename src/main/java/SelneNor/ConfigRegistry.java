package SelneNor;

import java.util.Hashtable;

/**
 * Creates the configurations of connections. No named configurations are stored (see
 * ErrorFactory.resolveConnectionString): the id of a jdbc:cdata:googlesheets:config: URL is its
 * connection string.
 */
public class ConfigRegistry {

    private static final ConfigRegistry instance = new ConfigRegistry();

    public static ConfigRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the configuration stored under id; always null, as none are stored.
     */
    public ConnectionConfig find(String id) {
        return null;
    }

    /**
     * Creates the configuration of one connection from the merged properties (normalized names).
     * typeName ("JDBC Driver", or "Driver Config" for the config: URL) and the connection
     * string add nothing to them.
     */
    public ConnectionConfig create(String typeName, String connectionString, Hashtable<String, Object> props) {
        return new ConnectionConfig(props);
    }
}
