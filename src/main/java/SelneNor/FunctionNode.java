package SelneNor;

import java.util.List;

/**
 * A function call as the parser writes it: name(arguments).
 */
public class FunctionNode extends FunctionCall {
	public FunctionNode(String name, List<Expression> arguments) {
		super(null, name, arguments);
	}
}
