package SelneNor;

import java.io.File;

/**
 * The settings of a metadata store, read from its connection's properties (case-insensitive), and
 * the connections to its cache database: the SQLite file metadata.db under CacheLocation.
 */
public class StorageConfig implements OwnerContext {
	private final ProviderConnection connection;

	/**
	 * @param connection the connection the store caches for
	 */
	public StorageConfig(ProviderConnection connection) {
		this.connection = connection;
	}

	/** The property's value, null when unset. */
	public String getString(String key) {
		return connection.getProperty(key);
	}

	/** The property as a boolean, def when unset. */
	public boolean getBoolean(String key, boolean def) {
		return connection.getBooleanProperty(key, def);
	}

	/** The property as a number, def when unset or no number. */
	public long getLong(String key, long def) {
		try {
			String v = getString(key);
			return OperatingSystemUtil.isNullOrEmpty(v) ? def : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The log of the connection. */
	public Logger getLogger() {
		return connection.getLogger();
	}

	/**
	 * A new connection to the cache database, not open yet; pooled is ignored.
	 */
	public DbConnection createConnection(boolean pooled) throws Exception {
		String location = getString("CacheLocation");
		if (OperatingSystemUtil.isNullOrEmpty(location))
			throw new RegistryException("CacheLocation", "The metadata cache needs CacheLocation, the folder of the cache database.");
		return new DbConnection(new CacheConnection(new File(location, "metadata.db")));
	}

	@Override
	public String getConnectionInfo() {
		return getString("CacheLocation") + "|" + getString("Spreadsheet") + "|" + getString("SpreadsheetId");
	}
}
