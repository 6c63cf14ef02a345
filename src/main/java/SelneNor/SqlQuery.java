package SelneNor;

/**
 * A statement on one table, with an optional WHERE.
 */
public abstract class SqlQuery extends SqlStatement {
	private TableName table;
	private Expression where;

	protected SqlQuery(SqlNode parent) {
		super(parent);
	}

	public TableName getTable() {
		return table;
	}

	public void setTable(TableName table) {
		this.table = table;
	}

	public Expression getWhere() {
		return where;
	}

	public void setWhere(Expression where) {
		this.where = where;
	}

	/** The WHERE as a condition, or null. */
	public Condition getCriteria() {
		return Condition.of(where);
	}

	/** The statement DML changes (the statement itself). */
	public SqlQuery getTarget() {
		return this;
	}

	/** The statement with the query a DML statement takes its rows from, or null. */
	public SqlQuery getSource() {
		return null;
	}

	/** The query the statement takes its rows from, or null. */
	public SelectQuery getQuery() {
		return null;
	}

	/** A query of the SQL text, parsed on request (see getStatement); used by meta queries. */
	public static SqlQuery parse(String text) {
		return new TextQuery(text, null, null);
	}

	/** The parsed statement: the query itself. */
	public SqlStatement getStatement() {
		return this;
	}
}
