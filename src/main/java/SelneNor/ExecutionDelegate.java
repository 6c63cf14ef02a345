package SelneNor;

/**
 * Runs a statement on the data source a DelegatingDataSource wraps: the statement as it was
 * prepared there, or other SQL in its place, with the statement's parameters and row limit.
 */
public class ExecutionDelegate {
	private final DataProvider provider;
	private final RequestStatement statement;
	private final ParameterList params;
	private final int maxRows;

	public ExecutionDelegate(DataProvider provider, RequestStatement statement, ParameterList params, int maxRows) {
		this.provider = provider;
		this.statement = statement;
		this.params = params;
		this.maxRows = maxRows;
	}

	/** Runs the statement on the wrapped data source; a failed prepare is thrown now. */
	public QueryResult execute() throws Exception {
		return provider.execute(statement.getInner(), params, maxRows);
	}

	/** Runs the SQL on the wrapped data source in place of the statement. */
	public QueryResult run(String sql) throws Exception {
		CommandStatement prepared = provider.prepare(new Command(sql));
		try {
			return provider.execute(prepared, params, maxRows);
		} finally {
			provider.release(prepared);
		}
	}
}
