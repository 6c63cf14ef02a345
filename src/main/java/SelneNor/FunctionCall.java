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

	/** Evaluates the arguments into argumentValues and invokes the resolved function on them. */
	@Override
	public Object evaluate(QueryContext ctx, InputItem input) throws Exception {
		for (int i = 0; i < argumentValues.length; i++) {
			argumentValues[i] = arguments.get(i).evaluate(ctx, input);
		}
		return resolveFunction(ctx).invoke(resolveTarget(ctx), argumentValues);
	}

	/** The registry's scalar function of the name; an unknown name is an error. */
	protected FunctionInvoker resolveFunction(QueryContext ctx) throws Exception {
		SqlFunction f = FunctionRegistry.get(name);
		if (f == null) {
			throw new Exception("The function " + name + " is not supported.");
		}
		return (target, args) -> f.evaluate(new EvaluationContext(), args);
	}

	/** The object the function is invoked on: none for the registry's functions. */
	protected Object resolveTarget(QueryContext ctx) throws Exception {
		return null;
	}
}
