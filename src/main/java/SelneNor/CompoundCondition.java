package SelneNor;

/**
 * Two conditions joined by AND or OR (three-valued).
 */
public class CompoundCondition extends Condition {
	private Condition left;
	private LogicalOperator operator;
	private Condition right;

	public CompoundCondition(Condition left, LogicalOperator operator, Condition right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Condition getLeft() {
		return left;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public Condition getRight() {
		return right;
	}

	@Override
	public Boolean test(RowItem row) throws Exception {
		Boolean a = left.test(row);
		if (operator == LogicalOperator.And) {
			if (Boolean.FALSE.equals(a)) {
				return false;
			}
			Boolean b = right.test(row);
			if (Boolean.FALSE.equals(b)) {
				return false;
			}
			return a == null || b == null ? null : Boolean.TRUE;
		}
		if (Boolean.TRUE.equals(a)) {
			return true;
		}
		Boolean b = right.test(row);
		if (Boolean.TRUE.equals(b)) {
			return true;
		}
		return a == null || b == null ? null : Boolean.FALSE;
	}
}
