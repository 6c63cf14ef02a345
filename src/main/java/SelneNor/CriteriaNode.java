package SelneNor;

/**
 * A WHERE condition of a query plan.
 */
public class CriteriaNode {
	private final Condition condition;

	public CriteriaNode(Condition condition) {
		this.condition = condition;
	}

	public Condition getCondition() {
		return condition;
	}
}
