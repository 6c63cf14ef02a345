package SelneNor;

/**
 * Schema helpers over a cache database connection.
 */
public final class CacheSchema {

	private CacheSchema() {
	}

	/** True when the cache database has the table. */
	public static boolean tableExists(CacheConnection connection, TableName table) throws Exception {
		return connection.hasTable(table.getName());
	}
}
