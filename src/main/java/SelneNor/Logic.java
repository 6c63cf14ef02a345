package SelneNor;

/**
 * Another name of LogicalOperator's values, as the metadata storage writes them.
 */
public enum Logic {
	And, Or;

	/** The LogicalOperator of the same meaning. */
	public LogicalOperator toOperator() {
		return this == And ? LogicalOperator.And : LogicalOperator.Or;
	}
}
