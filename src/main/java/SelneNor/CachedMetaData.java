/*
 * Wraps a DataProvider delegate, forwarding transaction, statement and lifecycle calls, and keeps
 * table, column, procedure and parameter metadata in four sys_ tables reached through the
 * connection's cache connection. Each metadata lookup first selects from its cache table with a
 * LOWER(...) LIKE filter built by appendFilter and appendInFilter, and rows found there are the
 * answer. On a miss it fetches from the delegate, usually after clearing the stale cached rows. It
 * stores the rows through cacheRows or cacheColumns and returns the delegate's result or a re-read
 * of the cache. The stored identifier case follows the storesuppercaseidentifiers and
 * storeslowercaseidentifiers connection properties, and a failed write drops its whole cache
 * table.
 */
package SelneNor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CachedMetaData implements DataProvider {

	/**
	 * Source of the cache connection, the connection properties and the logger; every metadata
	 * lookup dereferences it, so it must be set before them.
	 */
	private ProviderConnection connection;
	/**
	 * Forwarding methods return a default when it is null: autocommit true, timeout 0, empty
	 * catalog and schema arrays, and null from prepare, describe and execute.
	 */
	private DataProvider delegate;
	/**
	 * Set only by the two-argument constructor, so it stays null after the one-argument
	 * constructor even if setConnection is called later.
	 */
	private Logger logger;

	/**
	 * The connection must be a ProviderConnection or the cast throws; a null connection leaves the
	 * logger null, and every log call checks for that. The connection builds it over the Sheets
	 * provider when CacheMetadata=true as {@code new CachedMetaData(conn, top)}, conn being the JDBC
	 * connection (JdbcConnection implements ProviderConnection).
	 */
	public CachedMetaData(BaseConnection gconnection, DataProvider ddelegate) {
		connection = (ProviderConnection)gconnection;
		logger = connection == null ? null : connection.getLogger();
		delegate = ddelegate;
	}

	/**
	 * Leaves the connection and logger null; setConnection has to supply the connection before any
	 * metadata lookup.
	 */
	public CachedMetaData(DataProvider ddelegate) {
		delegate = ddelegate;
	}

	public void setConnection(BaseConnection gConnection) {
		// A connection that is not a ProviderConnection throws ClassCastException here.
		connection = (ProviderConnection)gConnection;
	}

	@Override
	public boolean getAutoCommit() throws Exception {
		return delegate != null ? delegate.getAutoCommit() : true;
	}

	@Override
	public void setAutoCommit(boolean value) throws Exception {
		if (delegate != null)
			delegate.setAutoCommit(value);
	}

	@Override
	public void beginTransaction() throws Exception {
		if (delegate != null)
			delegate.beginTransaction();
	}

	@Override
	public void commit() throws Exception {
		if (delegate != null)
			delegate.commit();
	}

	@Override
	public void rollback() throws Exception {
		if (delegate != null)
			delegate.rollback();
	}

	@Override
	public int getTimeout() throws Exception {
		return delegate != null ? delegate.getTimeout() : 0;
	}

	@Override
	public void setTimeout(int timeout) throws Exception {
		if (delegate != null)
			delegate.setTimeout(timeout);
	}

	/**
	 * Does nothing; the delegate is not pinged.
	 */
	@Override
	public void ping() throws Exception {
	}

	// Delete the cached rows of the given cache table that match the catalog, schema and table
	public void invalidateTableCache(String tableName, String catalog, String schema, String table) {
		// A failure or a null result when opening the cache connection skips the delete silently,
		// as there is nothing to clear.
		CacheConnection conn = null;

		try {
			conn = connection.getCacheConnection(false);
		} catch (Exception e) {
			conn = null;
		}

		if (conn == null)
			return;

		// Each null argument adds no condition: with catalog "Main", schema null and table null
		// the filter is LOWER(catalogname) LIKE @p1 with p1 = "main", deleting every cached row of
		// that catalog; all three null give an empty filter, which deletes every row of the table.
		ParameterList params = new ParameterList();
		StringBuilder tableFilter = new StringBuilder();
		appendFilter(tableFilter, params, "catalogname", catalog);
		appendFilter(tableFilter, params, "schemaname", schema);
		appendFilter(tableFilter, params, "tablename", table);

		deleteCachedRows(conn, tableName, tableFilter.toString(), params);
	}

	@Override
	public CatalogInfo[] getCatalogs() throws Exception {
		return delegate != null ? delegate.getCatalogs() : new CatalogInfo[0];
	}

	@Override
	public SchemaInfo[] getSchemas(String catalog) throws Exception {
		return delegate != null ? delegate.getSchemas(catalog) : new SchemaInfo[0];
	}

	@Override
	public TableInfo[] getTables(String catalog, String schema, String table, String[] tableType) throws Exception {
		// useCache false lets a cache miss fall through to the delegate and refill the cache.
		return loadTables(catalog, schema, table, tableType, false);
	}

	/**
	 * Reads the cache and, unless useCache is set, refills it from the delegate on a miss; with
	 * useCache set it only reports what the cache holds.
	 */
	private TableInfo[] loadTables(String catalog, String schema, String table, String[] tableType, boolean useCache) throws Exception {
		CacheConnection conn = connection.getCacheConnection(false);
		TableInfo[] ret = null;
		TableRowMapper readerFn = new TableRowMapper();
		ParameterList params = new ParameterList();
		StringBuilder tableFilter = new StringBuilder();
		appendFilter(tableFilter, params, "catalogname", catalog);
		appendFilter(tableFilter, params, "schemaname", schema);
		appendFilter(tableFilter, params, "tablename", table);
		// Table types are filtered here, but the delegate below is asked with a null type.
		appendInFilter(tableFilter, params, "tabletype", tableType);

		// Try to load cached table data first
		QueryResult rs = selectCached(conn, "sys_tables", tableFilter.toString(), params);

		// rs is non-null only when the cache table exists and the select ran; readTables still
		// gives null for zero rows or a read error, and both count as a miss.
		if (rs != null) {
			try {
				ret = readTables(rs, readerFn);
			} finally {
				rs.close();
			}
		}

		// For the re-read after caching, matching rows are returned. An existing cache table with
		// no matching rows, for example when a type filter excludes every fresh row, gives an
		// empty array. A missing table or failed select gives null, so the caller falls back to
		// the delegate.
		if (useCache)
			return ret == null ? (rs == null ? null : new TableInfo[0]) : ret;

		if (ret == null) {
			// Load and cache every table of the catalog and schema (replacing what was cached), so
			// the cache is complete for any later name pattern
			invalidateTableCache("sys_tables", catalog, schema, null);
			ret = this.delegate.getTables(catalog, schema, null, null);
			// cacheRows writes nothing when the array is empty, and drops the whole sys_tables
			// table if any insert fails, including rows cached for other catalogs and schemas.
			cacheRows(conn, "sys_tables", readerFn, ret);

			// Re-reads from the cache so the tableType filter applies to the fresh rows. If
			// caching failed and left no cache table, the delegate is asked with the filters.
			if (ret.length > 0) {
				// useCache true keeps this to one level of recursion. When the delegate returned
				// no tables, nothing was cached and the empty array is returned, so the next call
				// misses and asks the delegate again.
				TableInfo[] cached = loadTables(catalog, schema, table, tableType, true);
				ret = cached != null ? cached : this.delegate.getTables(catalog, schema, table, tableType);
			}
		}

		return ret;
	}

	@Override
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception {
		// Only the columns of one named table are cached; a cached table would read as all of a
		// pattern's tables.
		if (table == null || table.indexOf('%') >= 0)
			return delegate.getColumns(catalog, schema, table);
		// Uses the same three LIKE filters as loadTables, with no type filter.
		CacheConnection conn = connection.getCacheConnection(false);
		ColumnInfo[] ret = null;
		ColumnRowMapper readerFn = new ColumnRowMapper();
		ParameterList params = new ParameterList();
		StringBuilder tableFilter = new StringBuilder();
		appendFilter(tableFilter, params, "catalogname", catalog);
		appendFilter(tableFilter, params, "schemaname", schema);
		appendFilter(tableFilter, params, "tablename", table);

		// Try to load cached column data first
		QueryResult rs = selectCached(conn, "sys_tablecolumns", tableFilter.toString(), params);

		if (rs != null) {
			try {
				ret = readColumns(rs, readerFn);
			} finally {
				rs.close();
			}
		}

		if (ret == null) {
			// When the QueryFullMetadata property lists "Columns", the whole column cache is
			// emptied with an all-null filter. It is then refilled with every column from one
			// unfiltered delegate call, and cacheColumns picks the requested table's columns in
			// memory.
			if (OperatingSystemUtil.indexOf((String[])connection.getProperty(ConnectionProperty.QueryFullMetadata), "Columns") > -1) {
				invalidateTableCache("sys_tablecolumns", null, null, null);
				ret = cacheColumns(conn, readerFn, delegate.getColumns(null, null, null), catalog, schema, table);
			} else {
				// Load and cache column data
				ret = delegate.getColumns(catalog, schema, table);
				// Only this table's columns are appended; no rows are deleted first, since the
				// miss means the filter found none.
				cacheRows(conn, "sys_tablecolumns", readerFn, ret);
			}
		}

		return ret;
	}

	@Override
	public PrimaryKeyInfo[] getPrimaryKeys(String catalog, String schema, String table) throws Exception {
		// Not cached: every call goes to the delegate, which must be non-null here.
		return delegate.getPrimaryKeys(catalog, schema, table);
	}

	@Override
	public RowIdentifierInfo[] getBestRowIdentifier(String catalog, String schema, String table, int nullable) throws Exception {
		// These answers are constant and do not reach the delegate: null here and an empty array
		// for foreign keys.
		return null;
	}

	@Override
	public ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table) throws Exception {
		return new ForeignKeyInfo[0];
	}

	@Override
	public ProcedureInfo[] getProcedures(String catalog, String schema, String procedureNamePattern) throws Exception {
		// Follows the same read-then-refill pattern as loadTables over sys_sps, with
		// procedureNamePattern as the LIKE pattern.
		CacheConnection conn = connection.getCacheConnection(false);
		ProcedureInfo[] ret = null;
		ProcedureRowMapper readerFn = new ProcedureRowMapper();
		ParameterList params = new ParameterList();
		StringBuilder tableFilter = new StringBuilder();
		appendFilter(tableFilter, params, "catalogname", catalog);
		appendFilter(tableFilter, params, "schemaname", schema);
		appendFilter(tableFilter, params, "procedurename", procedureNamePattern);

		// Try to load cached procedure data first
		QueryResult rs = selectCached(conn, "sys_sps", tableFilter.toString(), params);

		if (rs != null) {
			try {
				ret = readProcedures(rs, readerFn);
			} finally {
				rs.close();
			}
		}

		if (ret == null) {
			// Load and cache every procedure (replacing what was cached), so the cache is complete
			// for any later name pattern
			invalidateTableCache("sys_sps", catalog, schema, null);
			// The delegate is called twice on a miss: once with a null pattern to fill the cache,
			// and once with the caller's pattern for the returned result, so a miss is answered by
			// the delegate rather than the cache.
			cacheRows(conn, "sys_sps", readerFn, this.delegate.getProcedures(catalog, schema, null));
			ret = this.delegate.getProcedures(catalog, schema, procedureNamePattern);
		}

		return ret;
	}

	@Override
	public ProcedureParameterInfo[] getProcedureParameters(String catalog, String schema, String procedureNamePattern) throws Exception {
		CacheConnection conn = connection.getCacheConnection(false);
		ProcedureParameterInfo[] ret = null;
		ProcedureParameterRowMapper readerFn = new ProcedureParameterRowMapper();
		ParameterList params = new ParameterList();
		StringBuilder tableFilter = new StringBuilder();
		// Only the procedure name filters the cache read; catalog and schema are used just for the
		// invalidation and the delegate calls below.
		appendFilter(tableFilter, params, "procedurename", procedureNamePattern);

		// Try to load cached procedure column data first
		QueryResult rs = selectCached(conn, "sys_spparams", tableFilter.toString(), params);

		if (rs != null) {
			try {
				ret = readProcedureColumns(rs, readerFn);
			} finally {
				rs.close();
			}

		}

		if (ret == null) {
			// Load and cache the parameters of every procedure (replacing what was cached), so the
			// cache is complete for any later name pattern
			invalidateTableCache("sys_spparams", catalog, schema, null);
			cacheRows(conn, "sys_spparams", readerFn, this.delegate.getProcedureParameters(catalog, schema, null));
			// As in getProcedures, the returned array comes from a second, filtered delegate call.
			ret = this.delegate.getProcedureParameters(catalog, schema, procedureNamePattern);
		}

		return ret;
	}

	@Override
	public CommandStatement prepare(Command cmd) throws Exception {
		// Statement work is not cached and goes straight to the delegate.
		return delegate != null ? delegate.prepare(cmd) : null;
	}

	@Override
	public ResultSchema describe(CommandStatement statement) throws Exception {
		return delegate != null ? delegate.describe(statement) : null;
	}

	@Override
	public QueryResult execute(CommandStatement statement, ParameterList params, int sizeLimit) throws Exception {
		return delegate != null ? delegate.execute(statement, params, sizeLimit) : null;
	}

	@Override
	public void open() throws Exception {
		if (delegate != null)
			delegate.open();
	}

	@Override
	public void close() throws Exception {
		if (delegate != null)
			delegate.close();
	}

	@Override
	public void dispose() throws Exception {
		if (delegate != null)
			delegate.dispose();
	}

	@Override
	public DataProvider getDelegate() throws Exception {
		return delegate;
	}

	@Override
	public void release(CommandStatement object) throws Exception {
	}

	public void clearCache() throws Exception {
		// Drops each of the four cache tables in turn; afterwards the existence check fails for
		// them, so every kind of lookup misses and refills from the delegate.
		CacheConnection conn = connection.getCacheConnection(false);
		String[] tableNameList = new String[] {"sys_tables", "sys_tablecolumns", "sys_sps", "sys_spparams"};

		for (String tableName : tableNameList)
			CacheTableUtil.dropTable(conn, new TableRef(tableName));
	}

	/**
	 * Returns null for an empty table name, a null cache connection, a missing table or a failed
	 * select; callers treat that null as a miss, the same as a read with no rows.
	 */
	private QueryResult selectCached(DataProvider conn, String tableName, String filter, ParameterList params) {
		QueryResult ret = null;

		if (tableName == null || tableName.length() == 0 || conn == null)
			return null;

		if (filter == null)
			filter = "";

		// Uppercase wins when both properties are set; the whole filter text is converted along
		// with the table name, while the parameter values stay as appendFilter lowercased them.
		if (connection.getBooleanProperty("storesuppercaseidentifiers", false)) {
			tableName = tableName.toUpperCase();
			filter = filter.toUpperCase();
		} else if (connection.getBooleanProperty("storeslowercaseidentifiers", false)) {
			tableName = tableName.toLowerCase();
			filter = filter.toLowerCase();
		}

		TableRef resultTable = new TableRef(tableName);

		try {
			if (!CacheTableUtil.tableExists(conn, resultTable))
				return null;

			ret = CacheTableUtil.selectRows(connection, conn, resultTable, filter, params);
		} catch (Exception e) {
			try {
				if (!tableName.toLowerCase().startsWith("sys_")) // Never drop the system tables
					CacheTableUtil.dropTable(conn, resultTable);
			} catch (Exception ex) {
			}
		}

		return ret;
	}

	/**
	 * Deletes the filtered rows, or every row when the filter is empty. A missing table is a
	 * no-op, and a failure is only logged, so the caller goes on to the delegate fetch.
	 */
	private void deleteCachedRows(DataProvider conn, String tableName, String filter, ParameterList params) {
		QueryResult rs = null;
		CommandStatement statement = null;

		if (tableName == null || tableName.length() == 0 || conn == null)
			return;

		if (filter == null)
			filter = "";

		if (connection.getBooleanProperty("storesuppercaseidentifiers", false)) {
			tableName = tableName.toUpperCase();
			filter = filter.toUpperCase();
		} else if (connection.getBooleanProperty("storeslowercaseidentifiers", false)) {
			tableName = tableName.toLowerCase();
			filter = filter.toLowerCase();
		}

		TableRef resultTable = new TableRef(tableName);

		try {
			if (!CacheTableUtil.tableExists(conn, resultTable))
				return;

			SqlGenerator sqlGenerator = SqlGenerator.getDefault();
			String sql = "DELETE FROM " + sqlGenerator.quoteTable(resultTable);

			if (filter != null && !filter.equals(""))
				sql += " WHERE " + filter;

			Command cmd = new Command(SqlParser.parse(sql), 1);
			statement = conn.prepare(cmd);
			rs = conn.execute(statement, params, 0);
		} catch (Exception e) {
			if (logger != null)
				logger.log(5, "[ |Q-Id]\t[META|Cache ] DbMetaCacheContext", OperatingSystemUtil.format("Resetting cache failed. TableName:{0}", new String[] {tableName}), "META", "Cache ");
		} finally {
			// Closing both in finally releases them on success and failure alike; close errors are
			// ignored so they do not replace the outcome.
			if (rs != null)
				try { rs.close(); } catch (Exception ex) {}

			if (statement != null)
				try { statement.close(); } catch (Exception ex) {}
		}
	}

	/**
	 * Collects every row through the mapper; zero rows and a read error both give null, which
	 * callers read as a cache miss. The three readers below work the same way for their types.
	 */
	private TableInfo[] readTables(QueryResult rs, RowMapper<TableInfo> fn) {
		try {
			List<TableInfo> list = new ArrayList<>();
			while (rs.next())
				list.add(fn.read(rs));

			if (list.size() <= 0)
				return null;

			return list.toArray(new TableInfo[list.size()]);
		} catch (Exception e) { return null; }
	}

	private ColumnInfo[] readColumns(QueryResult rs, RowMapper<ColumnInfo> fn) {
		try {
			List<ColumnInfo> list = new ArrayList<>();
			while (rs.next())
				list.add(fn.read(rs));

			if (list.size() <= 0)
				return null;

			return list.toArray(new ColumnInfo[list.size()]);
		} catch (Exception e) { return null; }
	}

	private ProcedureInfo[] readProcedures(QueryResult rs, RowMapper<ProcedureInfo> fn) {
		try {
			List<ProcedureInfo> list = new ArrayList<>();
			while (rs.next())
				list.add(fn.read(rs));

			if (list.size() <= 0)
				return null;

			return list.toArray(new ProcedureInfo[list.size()]);
		} catch (Exception e) { return null; }
	}

	private ProcedureParameterInfo[] readProcedureColumns(QueryResult rs, RowMapper<ProcedureParameterInfo> fn) {
		try {
			List<ProcedureParameterInfo> list = new ArrayList<>();
			while (rs.next())
				list.add(fn.read(rs));

			if (list.size() <= 0)
				return null;

			return list.toArray(new ProcedureParameterInfo[list.size()]);
		} catch (Exception e) { return null; }
	}

	private void appendFilter(StringBuilder sb, ParameterList params, String name, String value) {
	    if (value != null) {
	        if (sb.length() > 0)
	            sb.append(" AND ");

	        int i = params.size() + 1;

	        sb.append("LOWER(").append(name).append(") LIKE ").append("@p" + i);
	        params.add(new Parameter(("p" + i), 12, value.toLowerCase()));
    	}
	}

	private void appendInFilter(StringBuilder sb, ParameterList params, String name, String[] value) {
		if (value != null && value.length > 0) {
			if (sb.length() > 0)
				sb.append(" AND ");

			sb.append("LOWER(").append(name).append(") IN ").append("( ");

			for(int i = 0; i < value.length; i++) {
				if (i != 0)
					sb.append(", ");

				int x = params.size() + 1;

				sb.append("@p" + x);
				params.add(new Parameter(("p" + x), 12, value[i].toLowerCase()));
			} 

			sb.append(" )");
		}
	}

	// Stores all given columns in the column cache table (creating it if needed)
	// and returns those matching the catalog, schema and table filters.
	private ColumnInfo[] cacheColumns(DataProvider conn, ColumnRowMapper readerFn, ColumnInfo[] columns, String catalog, String schema, String table) throws SQLException {
		String tableName = "sys_tablecolumns";

		if (connection.getBooleanProperty("storesuppercaseidentifiers", false))
			tableName = tableName.toUpperCase();
		else if (connection.getBooleanProperty("storeslowercaseidentifiers", false))
			tableName = tableName.toLowerCase();

		// Empty input returns an empty array before any table is created or written.
		if (columns == null || columns.length == 0)
			return new ColumnInfo[0];

		ColumnCollector ret = new ColumnCollector ();
		TableRef resultTable = new TableRef(tableName);

		try {
			// If the metadata table doesn't exist, then create it
			SqlGenerator sqlGenerator = SqlGenerator.forDialect("Sqlite");

			// The table's columns come from the mapper's descriptors, so the create and insert
			// statements agree on column names and order.
			if (!CacheTableUtil.tableExists(conn, resultTable)) {
				SqlNodeList<ColumnDefinition> columnProperties = new SqlNodeList<>();
				
				for (ColumnDescriptor column : readerFn.getColumns()) {
					ColumnDefinition property = new ColumnDefinition();
					property.name = column.name;
					property.dataType = DataTypeMapper.toSqlType(column.dataType);
					property.size = column.size+"";
					
					columnProperties.add(property);
				}

				CreateTableStatement stmt = new CreateTableStatement(null);
				stmt.setTable(resultTable);
				stmt.setColumns(columnProperties);

				sqlGenerator.build((SqlStatement) stmt);

				CommandStatement statement = null;
				QueryResult rs = null;

				try {
					statement = conn.prepare(new Command(SqlParser.parse(sqlGenerator.getSql()), 1));
					rs = conn.execute(statement, null, 0);
				} finally {
					if (rs != null)
						rs.close();

					if (statement != null)
						statement.close();
				}
			}

			// Build the insert statement for the metadata table.
			SqlNodeList columnValues = new SqlNodeList<>();
			ParameterList values = new ParameterList();
			// Insert markers start at @p0, unlike the @p1-based filter markers: with three
			// descriptor columns they are @p0, @p1 and @p2. One ParameterList is reused, with its
			// values overwritten for each row.
			int index = 0;

			for (ColumnDescriptor column : readerFn.getColumns()) {
				columnValues.add(new ColumnAssignment(column.name, new ParameterExpression("@p"+(index))));
				values.add(new Parameter(("p"+(index)), null));
				index++;
			}

			InsertStatement stmtMeta = new InsertStatement(null);
			stmtMeta.setTable(resultTable);
			stmtMeta.setValues(columnValues);

			sqlGenerator.build((SqlStatement) stmtMeta);

			String sqlInsert = sqlGenerator.getSql();

			// Execute the sql one by one
			for (ColumnInfo column : columns) {
				// Get a tuple of column value
				Vector vals = readerFn.getValues(column);

				// A mapper returning a different value count throws here; the catch below then
				// drops the table and falls back to in-memory filtering.
				if (vals.size() != values.size())
					throw ExceptionFactory.create("", "Caching metadata failed. The values number [{0}] is different with parameter number [{1}].", new Object[] {(vals.size()+""), (values.size()+"")});

				// Update the parameter value directly
				for (int i = 0; i < vals.size(); i++)
					values.get(i).setValue(vals.get(i));

				CommandStatement statement = null;
				QueryResult rs = null;

				try {
					// Insert 1 row into sys_tablecolumns
					statement = conn.prepare(new Command(SqlParser.parse(sqlInsert), 1));
					rs = conn.execute(statement, values, 0);
				} finally {
					if (rs != null)
						rs.close();

					if (statement != null)
						statement.close();
				}
						
				// Append this column into ret if it is the one which metadata-client need
				if ((OperatingSystemUtil.isNullOrEmpty(catalog) || OperatingSystemUtil.equalsIgnoreCase(catalog, column.getCatalogName()))
					&& (OperatingSystemUtil.isNullOrEmpty(schema) || OperatingSystemUtil.equalsIgnoreCase(schema, column.getSchemaName()))
					&& (OperatingSystemUtil.isNullOrEmpty(table) || OperatingSystemUtil.equalsIgnoreCase(table, column.getTableName())))
					ret.add(column);
			}
		} catch (Exception exception) {
			// Any failure drops the whole cache table, so a partly written cache is never read
			// back. All matching columns are still returned.
			if (conn != null)
				try { CacheTableUtil.dropTable(conn, resultTable); } catch (Exception ee) {
					if (logger != null)
						logger.logFormatted(5, "", "[ |Q-Id]\t[{2}|{3}] Dropping {0} table failed: Error:{1}.", new String[] { resultTable.getName(), OperatingSystemUtil.getErrorMessage(ee), "META", "Cache " }, "META", "Cache ");
				}

			// Starts a fresh collector because columns added before the failure are already in
			// ret; rebuilding from the full input avoids duplicates.
			ret = new ColumnCollector ();
			for (ColumnInfo column : columns)
				if (columnMatches(column, catalog, schema, table))
					ret.add(column);
		}

		// Get selection data
		return ret.toArray();
	}

	/**
	 * An empty or null filter matches anything. The rest compare by exact case-insensitive
	 * equality, not as patterns, so "orders" matches table "Orders" but "ord%" matches only a
	 * table literally named that.
	 */
	private static boolean columnMatches(ColumnInfo column, String catalog, String schema, String table) {
		return (OperatingSystemUtil.isNullOrEmpty(catalog) || OperatingSystemUtil.equalsIgnoreCase(catalog, column.getCatalogName()))
			&& (OperatingSystemUtil.isNullOrEmpty(schema) || OperatingSystemUtil.equalsIgnoreCase(schema, column.getSchemaName()))
			&& (OperatingSystemUtil.isNullOrEmpty(table) || OperatingSystemUtil.equalsIgnoreCase(table, column.getTableName()));
	}

	/**
	 * Generic form of cacheColumns for any mapper: it creates the cache table if missing, inserts
	 * every row with one reused parameter list, and returns nothing. A failure anywhere drops the
	 * whole table and is not rethrown, so callers continue with the delegate's rows.
	 */
	private <T> void cacheRows(DataProvider conn, String tableName, RowMapper<T> readerFn, Object[] rows) throws SQLException {
		if (connection.getBooleanProperty("storesuppercaseidentifiers", false))
			tableName = tableName.toUpperCase();
		else if (connection.getBooleanProperty("storeslowercaseidentifiers", false))
			tableName = tableName.toLowerCase();
		
		// The case conversion runs before this check; null or empty rows write nothing and create
		// no table.
		if (rows == null || rows.length == 0 || tableName == null || tableName.equals(""))
			return;

		TableRef resultTable = new TableRef(tableName);

		try {
			// If the metadata table doesn't exist, then create it
			SqlGenerator sqlGenerator = SqlGenerator.forDialect("Sqlite");

			if (!CacheTableUtil.tableExists(conn, resultTable)) {
				SqlNodeList<ColumnDefinition> columnProperties = new SqlNodeList<>();
				
				for (ColumnDescriptor column : readerFn.getColumns()) {
					ColumnDefinition property = new ColumnDefinition();
					property.name = column.name;
					property.dataType = DataTypeMapper.toSqlType(column.dataType);
					property.size = column.size+"";
					
					columnProperties.add(property);
				}

				CreateTableStatement stmt = new CreateTableStatement(null);
				stmt.setTable(resultTable);
				stmt.setColumns(columnProperties);

				sqlGenerator.build((SqlStatement) stmt);

				CommandStatement statement = null;
				QueryResult rs = null;

				try {
					statement = conn.prepare(new Command(SqlParser.parse(sqlGenerator.getSql()), 1));
					rs = conn.execute(statement, null, 0);
				} finally {
					if (rs != null)
						rs.close();

					if (statement != null)
						statement.close();
				}
			}

			// Build the insert statement for the metadata table.
			SqlNodeList columnValues = new SqlNodeList<>();
			ParameterList values = new ParameterList();
			int index = 0;

			for (ColumnDescriptor column : readerFn.getColumns()) {
				columnValues.add(new ColumnAssignment(column.name, new ParameterExpression("@p"+(index))));
				values.add(new Parameter(("p"+(index)), null));
				index++;
			}

			InsertStatement stmtMeta = new InsertStatement(null);
			stmtMeta.setTable(resultTable);
			stmtMeta.setValues(columnValues);

			sqlGenerator.build((SqlStatement) stmtMeta);

			String sqlInsert = sqlGenerator.getSql();

			// Execute the sql one by one
			for (Object row : rows) {
				// Get a tuple of row value
				Vector vals = readerFn.getValues(row);

				if (vals.size() != values.size())
					throw ExceptionFactory.create("", "Caching metadata failed. The values number [{0}] is different with parameter number [{1}].", new Object[] {(vals.size()+""), (values.size()+"")});

				// Update the parameter value directly
				for (int i = 0; i < vals.size(); i++)
					values.get(i).setValue(vals.get(i));

				CommandStatement statement = null;
				QueryResult rs = null;

				try {
					statement = conn.prepare(new Command(SqlParser.parse(sqlInsert), 1));
					rs = conn.execute(statement, values, 0);
				} finally {
					if (rs != null)
						rs.close();

					if (statement != null)
						statement.close();
				}
			}
		} catch (Exception exception) {
			// Dropping rather than deleting the partial rows removes every cached row of this
			// kind, so the next lookup for any catalog misses.
			if (conn != null)
				try { CacheTableUtil.dropTable(conn, resultTable); } catch (Exception ee) {
					if (logger != null)
						logger.logFormatted(5, "", "[ |Q-Id]\t[{2}|{3}] Dropping {0} table failed: Error:{1}.", new String[] { resultTable.getName(), OperatingSystemUtil.getErrorMessage(ee), "META", "Cache " }, "META", "Cache ");
				}
		}
	}
}
