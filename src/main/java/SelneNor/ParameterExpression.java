package SelneNor;

/**
 * A parameter in SQL: "?" or "@name".
 */
public class ParameterExpression extends PlaceholderBase {
	public ParameterExpression(String text) {
		super(text);
	}
}
