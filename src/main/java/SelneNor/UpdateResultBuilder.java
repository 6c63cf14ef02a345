package SelneNor;

/**
 * Builds the result of a statement that changes rows: its update count.
 */
public class UpdateResultBuilder {
	private int affectedRows;

	/**
	 * @param connection the connection the statement ran on
	 * @param options    unused, may be null
	 */
	public UpdateResultBuilder(ProviderConnection connection, Object options) {
	}

	/** Sets the update count. */
	public UpdateResultBuilder setAffectedRows(int affectedRows) {
		this.affectedRows = affectedRows;
		return this;
	}

	/** The result. */
	public QueryResult build() {
		return new QueryResult(affectedRows);
	}
}
