package SelneNor;

/**
 * A comparison of an expression with another (=, <>, <, <=, >, >=, LIKE), with an IN list, or an
 * IS [NOT] test. A NULL operand makes every comparison but IS unknown.
 */
public class ComparisonCondition extends Condition {
	private Expression left;
	private Operator operator;
	private Expression right;

	public ComparisonCondition(Expression left, Operator operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft() {
		return left;
	}

	public Operator getOperator() {
		return operator;
	}

	public Expression getRight() {
		return right;
	}

	@Override
	public Boolean test(RowItem row) throws Exception {
		Object a = left.evaluate(row);
		if (operator == Operator.IS || operator == Operator.IS_NOT) {
			Object b = right.evaluate(row);
			boolean same = b == null ? a == null : a != null && ValueConverter.compare(a, b) == 0;
			return operator == Operator.IS ? same : !same;
		}
		if (a == null) {
			return null;
		}
		if (operator == Operator.IN || operator == Operator.NOT_IN) {
			boolean unknown = false;
			for (Expression item : ((InList) right).getItems()) {
				Object b = item.evaluate(row);
				if (b == null) {
					unknown = true;
				} else if (ValueConverter.compare(a, b) == 0) {
					return operator == Operator.IN;
				}
			}
			return unknown ? null : operator == Operator.NOT_IN;
		}
		Object b = right.evaluate(row);
		if (b == null) {
			return null;
		}
		switch (operator) {
		case LIKE:
			return ValueConverter.like(ValueConverter.toText(a), ValueConverter.toText(b));
		case NOT_LIKE:
			return !ValueConverter.like(ValueConverter.toText(a), ValueConverter.toText(b));
		case CONTAINS:
			return ValueConverter.toText(a).toLowerCase().contains(ValueConverter.toText(b).toLowerCase());
		default:
			int c = ValueConverter.compare(a, b);
			switch (operator) {
			case EQUAL: return c == 0;
			case NOT_EQUAL: return c != 0;
			case BIGGER: return c > 0;
			case BIGGER_EQUAL: return c >= 0;
			case SMALLER: return c < 0;
			default: return c <= 0;
			}
		}
	}
}
