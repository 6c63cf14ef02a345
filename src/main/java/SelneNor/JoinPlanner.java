package SelneNor;

import java.util.List;

/**
 * Checks the joins of a query plan: each ON must be an equality of two columns (joined by AND).
 * What is wrong goes into the error list.
 */
public class JoinPlanner {
	private final List<Exception> errors;

	public JoinPlanner(Object options, List<Exception> errors) {
		this.errors = errors;
	}

	public void plan(Optimizer optimizer, QueryNode node) {
		for (SelectQuery.Join j : node.getQuery().getJoins()) {
			if (!isEquiJoin(j.on)) {
				errors.add(new Exception("The join with [" + j.table.getName() + "] is not on equal columns."));
			}
		}
	}

	private static boolean isEquiJoin(Condition c) {
		if (c instanceof CompoundCondition) {
			CompoundCondition cc = (CompoundCondition) c;
			return cc.getOperator() == LogicalOperator.And && isEquiJoin(cc.getLeft()) && isEquiJoin(cc.getRight());
		}
		return c instanceof ComparisonCondition && ((ComparisonCondition) c).getOperator() == Operator.EQUAL && ((ComparisonCondition) c).getLeft() instanceof ColumnRef && ((ComparisonCondition) c).getRight() instanceof ColumnRef;
	}
}
