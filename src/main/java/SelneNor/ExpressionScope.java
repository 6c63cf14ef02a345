package SelneNor;

/**
 * Where an expression stands: in a condition (WHERE, HAVING) or not, and whether window
 * functions are allowed there.
 */
public class ExpressionScope {
	private final ExpressionScope parent;
	private final boolean condition;
	private final boolean having;
	private final boolean windowFunctions;

	public ExpressionScope(ExpressionScope parent, boolean condition, boolean having, boolean windowFunctions) {
		this.parent = parent;
		this.condition = condition;
		this.having = having;
		this.windowFunctions = windowFunctions;
	}

	public boolean isCondition() {
		return condition;
	}

	public ExpressionScope getParent() {
		return parent;
	}

	public boolean allowsWindowFunctions() {
		return windowFunctions;
	}

	public boolean isHaving() {
		return having;
	}
}
