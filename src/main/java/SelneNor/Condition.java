package SelneNor;

/**
 * A condition: evaluates to TRUE, FALSE or NULL (unknown).
 */
public abstract class Condition extends Expression {
	/** TRUE, FALSE or null (unknown) for the row. */
	public abstract Boolean test(RowItem row) throws Exception;

	@Override
	public Object evaluate(RowItem row) throws Exception {
		return test(row);
	}

	/** The expression as a condition: a condition stays, any other expression means "IS TRUE". */
	public static Condition of(Expression e) {
		if (e == null || e instanceof Condition) {
			return (Condition) e;
		}
		return new ComparisonCondition(e, Operator.IS, new Literal(Boolean.TRUE, "TRUE"));
	}
}
