package SelneNor;

/**
 * A CompoundCondition as the metadata storage builds it: two expressions joined by a Logic.
 */
public class OrCondition extends CompoundCondition {
	public OrCondition(Expression left, Logic logic, Expression right) {
		super(Condition.of(left), logic.toOperator(), Condition.of(right));
	}
}
