package SelneNor;

/**
 * Prepares SQL text on a provider.
 */
public class QueryRunner {

	public QueryRunner() {
	}

	/** The SQL prepared on the provider; commandType 1 is a text command. */
	public PreparedQuery prepareQuery(MetaProvider provider, int commandType, String sql) throws Exception {
		DataProvider p = provider.getProvider();
		return new PreparedQuery(p, p.prepare(new Command(sql)));
	}
}
