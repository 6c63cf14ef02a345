package SelneNor;

import java.util.List;

/**
 * ROW_NUMBER(): 1, 2, 3 ... over the rows in result order.
 */
public class RowNumberFunction extends WindowFunction {
	private long count;

	public RowNumberFunction(FunctionNode node, ExpressionScope scope) {
		super(node, ROW_NUMBER, scope);
	}

	@Override
	protected ValueType prepare(PrepareContext ctx) throws Exception {
		count = 0;
		super.prepare(ctx);
		return new ValueType(java.sql.Types.BIGINT);
	}

	@Override
	protected SortedItem aggregate(List<SortedItem> values, Object state) {
		return new SortedItem(++count);
	}

	@Override
	protected SortedItem combine(List<SortedItem> values) {
		return new SortedItem(count);
	}
}
