package SelneNor;

import java.util.List;

/**
 * A function call as the parser writes it: name(arguments).
 */
public class FunctionNode extends FunctionCall {
	private boolean distinct;

	public FunctionNode(String name, List<Expression> arguments) {
		super(null, name, arguments);
	}

	/** Whether an aggregate counts each distinct value once (COUNT(DISTINCT x)). */
	public boolean isDistinct() {
		return distinct;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}
}
