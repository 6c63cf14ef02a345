package SelneNor;

/**
 * A function evaluated over rows (window functions): prepared once, then one value a row
 * (evaluateAggregate) and a final value (evaluateFinal).
 */
public abstract class FunctionExpression extends FunctionCall {
	private final ExpressionScope scope;

	protected FunctionExpression(FunctionNode node, String name, ExpressionScope scope) {
		super(null, name, node.getArguments());
		this.scope = scope;
	}

	public ExpressionScope getScope() {
		return scope;
	}

	protected abstract ValueType prepare(PrepareContext ctx) throws Exception;

	protected abstract SortedItem evaluateAggregate(RowItem item) throws Exception;

	protected abstract SortedItem evaluateFinal(RowItem item) throws Exception;

	/** Prepares the function before a run over rows. */
	@Override
	public void bind(PrepareContext ctx) throws Exception {
		prepare(ctx);
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		if (row != null && row.hasComputed(this)) {
			return row.getComputed(this);
		}
		return evaluateAggregate(row).getValue();
	}
}
