package SelneNor;

/**
 * A column and the parameter it is given, in an INSERT of the metadata cache.
 */
public class ColumnAssignment extends ColumnRef implements SqlElement {
	public ColumnAssignment(String column, ParameterExpression value) {
		super(column, value);
	}
}
