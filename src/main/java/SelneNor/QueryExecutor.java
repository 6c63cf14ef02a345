package SelneNor;

/**
 * Runs commands. As a command (MetaSchemaLoader) it holds its request, provider, parameters and
 * prepared statement, and a subclass supplies prepare and executeStatement; as a connection
 * (DbConnection) it answers getColumns, prepare and execute on a database.
 */
public abstract class QueryExecutor {
	/** The command's request. */
	protected StatementRequest request;
	/** The provider the command runs for. */
	protected MetaProvider provider;
	/** The command's parameters. */
	protected ParameterList parameters;
	/** The statement the command prepared. */
	protected PreparedCommand preparedStatement;

	/** Gets the command ready to run. */
	protected void prepare() throws Exception {
	}

	/** Runs the command; none by default. */
	protected QueryResult executeStatement() throws Exception {
		return null;
	}

	/** The columns of a table of the database. */
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception {
		throw new RegistryException("QueryExecutor", "Not supported.");
	}

	/** Prepares a statement on the database. */
	public StatementHandle prepare(StatementRequest request) throws Exception {
		throw new RegistryException("QueryExecutor", "Not supported.");
	}

	/** Runs a prepared statement on the database. */
	public ResultRows execute(StatementHandle statement, BindParams params, int maxRows) throws Exception {
		throw new RegistryException("QueryExecutor", "Not supported.");
	}
}
