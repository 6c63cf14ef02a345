package SelneNor;

/**
 * left UNION [ALL] right (or EXCEPT / INTERSECT, which the executor refuses). ORDER BY, LIMIT
 * and OFFSET written after the last branch apply to the whole set.
 */
public class SetQuery extends SelectQuery {
	private SelectQuery left;
	private SetOperator operator;
	private SelectQuery right;

	public SetQuery(SelectQuery left, SetOperator operator, SelectQuery right) {
		super(null);
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public SelectQuery getLeft() {
		return left;
	}

	public SetOperator getOperator() {
		return operator;
	}

	public SelectQuery getRight() {
		return right;
	}

	@Override
	public TableName getTable() {
		return left.getTable();
	}
}
