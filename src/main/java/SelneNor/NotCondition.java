package SelneNor;

/**
 * NOT of a condition; NOT unknown stays unknown.
 */
public class NotCondition extends Condition {
	private Condition condition;

	public NotCondition(Condition condition) {
		this.condition = condition;
	}

	public Condition getCondition() {
		return condition;
	}

	@Override
	public Boolean test(RowItem row) throws Exception {
		Boolean b = condition.test(row);
		return b == null ? null : !b;
	}
}
