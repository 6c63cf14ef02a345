package SelneNor;

/**
 * Another name of ComparisonCondition, as the metadata storage writes it.
 */
public class Comparison extends ComparisonCondition {
	public Comparison(Expression left, Operator operator, Expression right) {
		super(left, operator, right);
	}
}
