package SelneNor;

/**
 * An item of a SELECT list: an expression with an optional alias; "*" and "t.*" are items whose
 * expression is null.
 */
public class SelectItem extends Expression {
	private Expression expression;
	private String alias;
	private String starTable;
	private String text;

	public SelectItem(Expression expression, String alias) {
		this.expression = expression;
		this.alias = alias;
	}

	/** "*" (table null) or "table.*". */
	public static SelectItem star(String table) {
		SelectItem item = new SelectItem(null, null);
		item.starTable = table == null ? "" : table;
		return item;
	}

	public Expression getExpression() {
		return expression;
	}

	public String getAlias() {
		return alias;
	}

	public boolean isStar() {
		return starTable != null;
	}

	/** The table of "table.*", "" for "*". */
	public String getStarTable() {
		return starTable;
	}

	/** Sets the expression as the SQL wrote it, the name of an item without alias. */
	public void setText(String text) {
		this.text = text;
	}

	/** The result column name: the alias, the column name, or the expression's text. */
	public String getName() {
		if (alias != null) {
			return alias;
		}
		if (expression instanceof ColumnRef) {
			return ((ColumnRef) expression).getName();
		}
		return text != null ? text : expression.toString();
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		return expression.evaluate(row);
	}
}
