package SelneNor;

/**
 * A statement built in code (not parsed), handed to a connection to run.
 */
public class QualifiedStatement {
	private SqlQuery query;

	public QualifiedStatement(SqlQuery query) {
		this.query = query;
	}

	public SqlQuery getStatement() {
		return query;
	}

	/** The statement's SQL text. */
	public String toSql() throws Exception {
		return SqlWriter.create().write(query).toSql();
	}
}
