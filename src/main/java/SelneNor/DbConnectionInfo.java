package SelneNor;

/**
 * What a database connection supports.
 */
public class DbConnectionInfo {
	/** Whether the database rolls back. */
	public boolean supportsTransactions;

	public DbConnectionInfo(boolean supportsTransactions) {
		this.supportsTransactions = supportsTransactions;
	}
}
