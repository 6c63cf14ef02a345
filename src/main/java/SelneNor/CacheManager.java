package SelneNor;

/**
 * The cache database of a connection.
 */
public class CacheManager {
	private final ProviderConnection connection;

	public CacheManager(ProviderConnection connection) {
		this.connection = connection;
	}

	/** The pool of connections to the cache database. */
	public ConnectionPool getConnectionPool() {
		return new ConnectionPool(connection);
	}
}
