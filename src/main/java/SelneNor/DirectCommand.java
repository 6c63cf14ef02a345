package SelneNor;

/**
 * Runs a query on a provider directly.
 */
public class DirectCommand {
	/** The query. */
	public SqlQuery query;
	/** The command type; 1 is a text command. */
	public int commandType;
	private MetaProvider provider;

	public DirectCommand() {
	}

	/** The provider the query runs on. */
	public void attach(MetaProvider provider) {
		this.provider = provider;
	}

	/** Runs the query with the parameters. */
	public QueryResult run(ParameterList params) throws Exception {
		DataProvider p = provider.getProvider();
		CommandStatement statement = p.prepare(new Command(TextQuery.textOf(query)));
		try {
			return p.execute(statement, params, 0);
		} finally {
			p.release(statement);
		}
	}
}
