package SelneNor;

/**
 * Table helpers over a cache database connection (a CacheConnection).
 */
public class CacheTableUtil {

	/** True when the cache database has the table. */
	public static boolean tableExists(DataProvider conn, TableRef table) throws Exception {
		return ((CacheConnection)conn).hasTable(table.getName());
	}

	/**
	 * Selects every column of the table's rows that match the filter, a SQL condition with @name
	 * parameters bound from the list; an empty filter selects all rows.
	 */
	public static QueryResult selectRows(ProviderConnection connection, DataProvider conn, TableRef table, String whereSql, ParameterList params) throws Exception {
		String sql = "SELECT * FROM " + SqlGenerator.forDialect("Sqlite").quoteTable(table);
		if (!OperatingSystemUtil.isNullOrEmpty(whereSql))
			sql += " WHERE " + whereSql;
		return ((CacheConnection)conn).run(sql, params, 0);
	}

	/** Drops the table if the cache database has it. */
	public static void dropTable(DataProvider conn, TableRef table) throws Exception {
		((CacheConnection)conn).run("DROP TABLE IF EXISTS " + SqlGenerator.forDialect("Sqlite").quoteTable(table), null, 0);
	}
}
