package SelneNor;

/**
 * A parameter "@name" in SQL, as meta queries write it.
 */
public class ParameterReference extends ParameterExpression {
	public ParameterReference(String text) {
		super(text);
	}
}
