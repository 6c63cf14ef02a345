package SelneNor;

/**
 * A plain numeric function of the engine.
 */
public abstract class BuiltinFunction extends SqlFunction {
	public BuiltinFunction(String name, int returnType, int minArgs, int maxArgs) {
		super(name, returnType, minArgs, maxArgs);
	}

	protected void checkArgs(Object[] args) throws Exception {
		checkArguments(args);
	}

	/** The double result; NaN (outside the function's domain) gives NULL. */
	protected Object toResult(double value) {
		return Double.isNaN(value) ? null : Double.valueOf(value);
	}
}
