package SelneNor;

/**
 * An ORDER BY item: an expression (or a 1-based select position as a number literal) and its
 * direction. NULLs sort first ascending unless nullsLast.
 */
public class OrderItem extends Expression {
	private Expression expression;
	private SortDirection direction;
	private boolean nullsLast;
	private boolean explicit;

	public OrderItem(Expression expression, SortDirection direction, boolean nullsLast, boolean explicit) {
		this.expression = expression;
		this.direction = direction == null ? SortDirection.Asc : direction;
		this.nullsLast = nullsLast;
		this.explicit = explicit;
	}

	/** The expression ordered by (a ColumnRef for a plain column). */
	public Expression getColumnRef() {
		return expression;
	}

	public Expression getExpression() {
		return expression;
	}

	public SortDirection getDirection() {
		return direction;
	}

	public boolean isNullsLast() {
		return nullsLast;
	}
}
