package SelneNor;

/**
 * A rule of a query plan for a join of the child query.
 */
public abstract class JoinNode {
	protected final JoinType type;
	protected QueryNode child;

	protected JoinNode(JoinType type, QueryNode child) {
		this.type = type;
		this.child = child;
	}

	protected abstract void apply(Optimizer optimizer);

	protected abstract boolean isApplicable(Optimizer optimizer);

	/** Applicable when the child query has an inner join. */
	protected boolean isApplicableByDefault(Optimizer optimizer) {
		return child != null && child.getQuery() != null && !child.getQuery().getJoins().isEmpty();
	}
}
