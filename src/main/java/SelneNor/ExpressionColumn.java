package SelneNor;

/**
 * A computed column of a statement's column list (no sheet column behind it).
 */
public class ExpressionColumn extends ColumnReference {
	private Expression expression;

	public ExpressionColumn(String name, Expression expression) {
		super(name);
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}
}
