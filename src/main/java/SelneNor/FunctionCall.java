package SelneNor;

import java.util.List;

/**
 * A call of a function: the scalar functions of the FunctionRegistry; aggregates get their value
 * from the executor.
 */
public class FunctionCall extends Expression {
	private String name;
	private List<Expression> arguments;
	/** The argument values of the last evaluation. */
	protected Object[] argumentValues;

	public FunctionCall(StaticContext context, String name, List<Expression> arguments) {
		this.name = name;
		this.arguments = arguments;
		this.argumentValues = new Object[arguments.size()];
	}

	public String getName() {
		return name;
	}

	public List<Expression> getArguments() {
		return arguments;
	}

	protected int argumentCount() {
		return arguments.size();
	}

	protected Expression argument(int i) {
		return arguments.get(i);
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		if (row != null && row.hasComputed(this)) {
			return row.getComputed(this);
		}
		if (FunctionRegistry.isAggregate(name)) {
			throw new Exception("The aggregate function " + name + " is not allowed here.");
		}
		SqlFunction f = FunctionRegistry.get(name);
		if (f == null) {
			throw new Exception("The function " + name + " is not supported.");
		}
		Object[] values = new Object[arguments.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = arguments.get(i).evaluate(row);
		}
		argumentValues = values;
		Object result = f.evaluate(new EvaluationContext(), values);
		return result instanceof DateTimeValue ? ((DateTimeValue) result).toTimestamp() : result;
	}
}
