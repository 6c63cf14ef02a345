package SelneNor;

import java.io.File;
import java.util.Map;

/**
 * The connection as the metadata cache and the user views see it: its properties, its log and its
 * cache database. The JDBC connection (JdbcConnection) implements it through its getConfig and getOptions.
 * The cache database is a SQLite file, metadata.db, in the folder named by CacheLocation (a
 * leading %APPDATA% is taken as the user's home folder).
 */
public interface ProviderConnection extends BaseConnection {

	/** The connection's configuration. */
	ConnectionConfig getConfig();

	/** The connection's options. */
	MetaDataOptions getOptions();

	/** The property's value (a connection property or a pair of Other), null when unset. */
	default String getProperty(String name) {
		if (name == null)
			return null;
		String v = getConfig().getProperty(name);
		if (v != null)
			return v;
		for (Map.Entry<String, String> e : getConfig().getOther().entrySet()) {
			if (e.getKey().equalsIgnoreCase(name))
				return e.getValue();
		}
		return null;
	}

	/** The property's value, def when unset or empty. */
	default String getProperty(String name, String def) {
		String v = getProperty(name);
		return OperatingSystemUtil.isNullOrEmpty(v) ? def : v;
	}

	/** The property as a boolean, def when unset or not a boolean. */
	default boolean getBooleanProperty(String name, boolean def) {
		return OperatingSystemUtil.toBoolean(getProperty(name), def);
	}

	/** The typed value of the property (see ConnectionProperty.parse). */
	default Object getProperty(ConnectionProperty key) {
		return key.parse(getProperty(key.getName()));
	}

	/** The property as a boolean, def when unset. */
	default boolean getBooleanProperty(ConnectionProperty key, boolean def) {
		return getBooleanProperty(key.getName(), def);
	}

	/** The connection's log. */
	default Logger getLogger() {
		return new Logger();
	}

	/** The connection itself, as the view query command takes it. */
	default ProviderConnection getConnection() {
		return this;
	}

	/**
	 * The connection to the cache database under CacheLocation, shared by all connections of the
	 * same folder; pooled is ignored.
	 */
	default CacheConnection getCacheConnection(boolean pooled) throws Exception {
		String location = getProperty("CacheLocation");
		if (OperatingSystemUtil.isNullOrEmpty(location))
			throw new RegistryException("CacheLocation", "CacheMetadata needs CacheLocation, the folder of the cache database.");
		if (location.startsWith("%APPDATA%"))
			location = System.getProperty("user.home") + location.substring("%APPDATA%".length()).replace('\\', File.separatorChar);
		return CacheConnection.forFile(new File(location, "metadata.db"));
	}
}
