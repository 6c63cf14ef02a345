package SelneNor;

/**
 * A constant: a string, number, boolean or NULL.
 */
public class Literal extends Expression {
	private Object value;
	private String text;

	public Literal(Object value, String text) {
		this.value = value;
		this.text = text;
	}

	public Object getValue() {
		return value;
	}

	/** The constant as written (strings without quotes). */
	public String getText() {
		return text;
	}

	@Override
	public Object evaluate(RowItem row) {
		return value;
	}
}
