package SelneNor;

/**
 * SQL prepared on a provider, ready to run with parameters.
 */
public class PreparedQuery {
	private final DataProvider provider;
	private final CommandStatement statement;

	public PreparedQuery(DataProvider provider, CommandStatement statement) {
		this.provider = provider;
		this.statement = statement;
	}

	/** Runs the statement with the parameters. */
	public QueryResult executeWith(ParameterList params) throws Exception {
		return provider.execute(statement, params, 0);
	}
}
