package SelneNor;

/**
 * The list of an IN comparison.
 */
public class InList extends Expression {
	private Expression[] items;

	public InList(Expression[] items) {
		this.items = items;
	}

	public Expression[] getItems() {
		return items;
	}
}
