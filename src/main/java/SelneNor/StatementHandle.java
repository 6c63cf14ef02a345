package SelneNor;

/**
 * A statement prepared on a database connection: its SQL text.
 */
public class StatementHandle {
	private final String sql;

	public StatementHandle(String sql) {
		this.sql = sql;
	}

	/** The SQL text. */
	public String getSql() {
		return sql;
	}

	/** Releases the statement. */
	public void close() {
	}
}
