package SelneNor;

/**
 * A condition the engine applies itself, because the API could not.
 */
public class ClientFilter {
	private final Condition condition;
	private final Clause clause;

	public ClientFilter(Condition condition, Clause clause) {
		this.condition = condition;
		this.clause = clause;
	}

	public Condition getCondition() {
		return condition;
	}

	public Clause getClause() {
		return clause;
	}
}
