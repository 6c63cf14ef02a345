package SelneNor;

/**
 * A DataProvider that wraps another and passes every call on. Subclasses change what the wrapped
 * provider reports through four hooks named as the user views name them: getTables() for the
 * catalogs, getColumns(catalog) for the schemas, getViews(...) for the columns and
 * getTablePrivileges(...) for the tables; and change how statements run through
 * executeDdl. innerSource sees the wrapped provider through the same hooks.
 */
public class DelegatingDataSource implements DataProvider {
	/** The wrapped provider seen through the hooks; null when nothing is wrapped. */
	protected DelegatingDataSource innerSource;
	private final DataProvider provider;

	/**
	 * @param context  the connection
	 * @param provider the wrapped provider
	 */
	public DelegatingDataSource(ProviderConnection context, DataProvider provider) {
		this.provider = provider;
		this.innerSource = provider == null ? null : new DelegatingDataSource(provider);
	}

	private DelegatingDataSource(DataProvider provider) {
		this.provider = provider;
	}

	/** The catalogs of the wrapped provider. */
	public CatalogInfo[] getTables() throws Exception {
		return provider.getCatalogs();
	}

	/** The schemas of the wrapped provider. */
	public SchemaInfo[] getColumns(String catalog) throws Exception {
		return provider.getSchemas(catalog);
	}

	/** The columns of the wrapped provider. */
	public ColumnInfo[] getViews(String catalog, String schema, String table) throws Exception {
		return provider.getColumns(catalog, schema, table);
	}

	/** The tables of the wrapped provider. */
	public TableDescriptor[] getTablePrivileges(String catalog, String schema, String table, String[] types) throws Exception {
		TableInfo[] tables = provider.getTables(catalog, schema, table, types);
		if (tables == null)
			return new TableDescriptor[0];
		TableDescriptor[] ret = new TableDescriptor[tables.length];
		for (int i = 0; i < tables.length; i++)
			ret[i] = tables[i] instanceof TableDescriptor ? (TableDescriptor)tables[i] : new TableDescriptor(tables[i]);
		return ret;
	}

	/** Runs a statement; by default on the wrapped provider as it prepared it. */
	public QueryResult executeDdl(StatementRequest ddl, ExecutionDelegate delegate, int maxRows) throws Exception {
		return delegate.execute();
	}

	@Override
	public CatalogInfo[] getCatalogs() throws Exception {
		return getTables();
	}

	@Override
	public SchemaInfo[] getSchemas(String catalog) throws Exception {
		return getColumns(catalog);
	}

	@Override
	public TableInfo[] getTables(String catalog, String schema, String table, String[] tableTypes) throws Exception {
		return getTablePrivileges(catalog, schema, table, tableTypes);
	}

	@Override
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception {
		return getViews(catalog, schema, table);
	}

	/**
	 * Recognizes the view statements; any other statement is also prepared by the wrapped
	 * provider (an error there is kept and thrown when the statement runs on it).
	 */
	@Override
	public CommandStatement prepare(Command command) throws Exception {
		ViewStatement parsed = new ViewStatement(command.getText());
		CommandStatement inner = null;
		Exception error = null;
		if (parsed.getCreate() == null && parsed.getAlter() == null && parsed.getDrop() == null) {
			try {
				inner = provider.prepare(command);
			} catch (Exception e) {
				error = e;
			}
		}
		return new RequestStatement(command, parsed, inner, error);
	}

	@Override
	public ResultSchema describe(CommandStatement statement) throws Exception {
		if (statement instanceof RequestStatement) {
			CommandStatement inner = ((RequestStatement)statement).peekInner();
			return inner == null ? null : provider.describe(inner);
		}
		return provider.describe(statement);
	}

	@Override
	public QueryResult execute(CommandStatement statement, ParameterList params, int maxRows) throws Exception {
		if (!(statement instanceof RequestStatement))
			return provider.execute(statement, params, maxRows);
		RequestStatement request = (RequestStatement)statement;
		return executeDdl(new StatementRequest(request), new ExecutionDelegate(provider, request, params, maxRows), maxRows);
	}

	@Override
	public void release(CommandStatement statement) throws Exception {
		if (statement instanceof RequestStatement) {
			CommandStatement inner = ((RequestStatement)statement).peekInner();
			if (inner != null)
				provider.release(inner);
		} else {
			provider.release(statement);
		}
	}

	@Override
	public boolean getAutoCommit() throws Exception {
		return provider.getAutoCommit();
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws Exception {
		provider.setAutoCommit(autoCommit);
	}

	@Override
	public void beginTransaction() throws Exception {
		provider.beginTransaction();
	}

	@Override
	public void commit() throws Exception {
		provider.commit();
	}

	@Override
	public void rollback() throws Exception {
		provider.rollback();
	}

	@Override
	public int getTimeout() throws Exception {
		return provider.getTimeout();
	}

	@Override
	public void setTimeout(int seconds) throws Exception {
		provider.setTimeout(seconds);
	}

	@Override
	public void ping() throws Exception {
		provider.ping();
	}

	@Override
	public PrimaryKeyInfo[] getPrimaryKeys(String catalog, String schema, String table) throws Exception {
		return provider.getPrimaryKeys(catalog, schema, table);
	}

	@Override
	public RowIdentifierInfo[] getBestRowIdentifier(String catalog, String schema, String table, int nullable) throws Exception {
		return provider.getBestRowIdentifier(catalog, schema, table, nullable);
	}

	@Override
	public ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table) throws Exception {
		return provider.getForeignKeys(catalog, schema, table);
	}

	@Override
	public ProcedureInfo[] getProcedures(String catalog, String schema, String procedure) throws Exception {
		return provider.getProcedures(catalog, schema, procedure);
	}

	@Override
	public ProcedureParameterInfo[] getProcedureParameters(String catalog, String schema, String procedure) throws Exception {
		return provider.getProcedureParameters(catalog, schema, procedure);
	}

	@Override
	public void open() throws Exception {
		provider.open();
	}

	@Override
	public void close() throws Exception {
		provider.close();
	}

	@Override
	public void dispose() throws Exception {
		provider.dispose();
	}

	@Override
	public DataProvider getDelegate() throws Exception {
		return provider;
	}

	@Override
	public boolean supports(int capability) {
		return provider.supports(capability);
	}

	@Override
	public boolean getBoolean(String property, boolean def) {
		return provider.getBoolean(property, def);
	}

	@Override
	public String getString(String property) {
		return provider.getString(property);
	}

	@Override
	public String[] getTableCapabilities(SqlQuery query) {
		return provider.getTableCapabilities(query);
	}
}
