package SelneNor;

/**
 * DELETE FROM table [WHERE ...], or a DELETE of the rows whose keys a subquery selects.
 */
public class DeleteQuery extends SqlQuery {
	private SelectQuery subquery;

	public DeleteQuery(SqlNode parent) {
		super(parent);
	}

	@Override
	public StatementType getType() {
		return StatementType.DELETE;
	}

	public void setSubquery(SelectQuery subquery) {
		this.subquery = subquery;
	}

	/** The subquery of the keys to delete, or null. */
	@Override
	public SelectQuery getQuery() {
		return subquery;
	}

	@Override
	public SqlQuery getSource() {
		return subquery == null ? null : this;
	}
}
