package SelneNor;

/**
 * Another name of Literal.
 */
public class LiteralExpression extends Literal {
	public LiteralExpression(Object value, String text) {
		super(value, text);
	}
}
