package SelneNor;

import java.io.File;

/**
 * Hands out connections to a connection's cache database (metadata.db under CacheLocation).
 */
public class ConnectionPool {
	private final ProviderConnection connection;

	public ConnectionPool(ProviderConnection connection) {
		this.connection = connection;
	}

	/** A new connection to the cache database; the caller closes it. */
	public CacheConnection acquireConnection() throws Exception {
		String location = connection.getProperty("CacheLocation");
		if (OperatingSystemUtil.isNullOrEmpty(location))
			throw new RegistryException("CacheLocation", "Meta queries need CacheLocation, the folder of the cache database.");
		return new CacheConnection(new File(location, "metadata.db"));
	}
}
