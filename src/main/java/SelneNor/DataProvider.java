package SelneNor;

/**
 * The SQL engine behind a connection: runs statements and answers metadata. The chain of a
 * connection is the Sheets provider, the metadata cache and the user views, each a DataProvider.
 * Name patterns are SQL LIKE patterns (% and _); null matches all.
 */
public interface DataProvider {
	boolean getAutoCommit() throws Exception;

	void setAutoCommit(boolean autoCommit) throws Exception;

	void beginTransaction() throws Exception;

	void commit() throws Exception;

	void rollback() throws Exception;

	int getTimeout() throws Exception;

	void setTimeout(int seconds) throws Exception;

	/** Checks that the data source answers. */
	void ping() throws Exception;

	CatalogInfo[] getCatalogs() throws Exception;

	SchemaInfo[] getSchemas(String catalog) throws Exception;

	TableInfo[] getTables(String catalog, String schema, String table, String[] tableTypes) throws Exception;

	ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception;

	PrimaryKeyInfo[] getPrimaryKeys(String catalog, String schema, String table) throws Exception;

	RowIdentifierInfo[] getBestRowIdentifier(String catalog, String schema, String table, int nullable) throws Exception;

	ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table) throws Exception;

	ProcedureInfo[] getProcedures(String catalog, String schema, String procedure) throws Exception;

	ProcedureParameterInfo[] getProcedureParameters(String catalog, String schema, String procedure) throws Exception;

	/** Parses the command's SQL. */
	CommandStatement prepare(Command command) throws Exception;

	/** The result columns of a prepared statement (null when it returns no rows). */
	ResultSchema describe(CommandStatement statement) throws Exception;

	/** Runs a prepared statement with its parameters; maxRows 0 means no limit. */
	QueryResult execute(CommandStatement statement, ParameterList params, int maxRows) throws Exception;

	void open() throws Exception;

	void close() throws Exception;

	void dispose() throws Exception;

	/** The provider this one wraps, or null. */
	DataProvider getDelegate() throws Exception;

	/** Releases what a prepared statement holds. */
	void release(CommandStatement statement) throws Exception;

	/** Whether the provider supports the operation with the given capability bit. */
	default boolean supports(int capability) {
		return false;
	}

	/** A provider property (see ProviderProperty) as a boolean. */
	default boolean getBoolean(String property, boolean def) {
		return def;
	}

	/** A provider property (see ProviderProperty), or null. */
	default String getString(String property) {
		return null;
	}

	/** The capability names of the statement's table (e.g. BULK_DELETE); never null. */
	default String[] getTableCapabilities(SqlQuery query) {
		return new String[0];
	}
}
