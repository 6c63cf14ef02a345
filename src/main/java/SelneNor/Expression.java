package SelneNor;

/**
 * A SQL expression: evaluated against a row of the engine.
 */
public class Expression implements ExpressionNode {
	protected Expression() {
	}

	/**
	 * The value of the expression for the row.
	 */
	public Object evaluate(RowItem row) throws Exception {
		throw new Exception("The expression [" + this + "] cannot be evaluated.");
	}

	/** Prepares the expression before rows are evaluated. */
	public void bind(PrepareContext ctx) throws Exception {
	}

	/** The value for the row, as a sortable item. */
	public SortedItem getValue(RowItem row) throws Exception {
		return new SortedItem(evaluate(row));
	}

	/** The value for the row once all rows are seen (aggregates). */
	public SortedItem getFinalValue(RowItem row) throws Exception {
		return getValue(row);
	}

	/** The SQL text of the expression. */
	@Override
	public String toString() {
		SqlWriter w = SqlWriter.create();
		w.writeExpression(this);
		return w.toSql();
	}
	// ---- The script side: the text of a keyword attribute, in which each "[name]" or
	// "[item.name]" is replaced by that attribute of the current or the named item.

	/** The script text; null for SQL expressions. */
	private String text;

	/** The script element the text belongs to; may be null. */
	private ScriptElement element;

	/**
	 * A script expression read from an attribute of the given element (which may be null).
	 */
	public Expression(String text, ScriptElement element) {
		this.text = text;
		this.element = element;
	}

	/** The script text; null for SQL expressions. */
	public String getText() {
		return text;
	}

	/**
	 * True when the script text holds references that change from one evaluation to the next.
	 */
	public boolean isDynamic() {
		return text != null && text.indexOf('[') >= 0;
	}

	/**
	 * The script text with every "[ref]" replaced by the referenced attribute's value ("" when
	 * absent).
	 */
	public String evaluate(ConnectionContext context) throws RegistryException {
		if (text == null || !isDynamic()) return text;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			int open = text.indexOf('[', i);
			int close = open < 0 ? -1 : text.indexOf(']', open);
			if (close < 0) {
				sb.append(text, i, text.length());
				break;
			}
			sb.append(text, i, open);
			String value = context.resolve(text.substring(open + 1, close).trim());
			if (value != null) sb.append(value);
			i = close + 1;
		}
		return sb.toString();
	}

	/** The value for the input item of the function-call evaluator: the value without a row. */
	public Object evaluate(QueryContext ctx, InputItem input) throws Exception {
		return evaluate((RowItem) null);
	}
}
