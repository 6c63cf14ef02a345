package SelneNor;

/**
 * A scalar SQL function: its name, result type (java.sql.Types) and argument count range.
 */
public abstract class SqlFunction {
	/** The converter the functions read their arguments with. */
	protected static ValueConverter converter = new ValueConverter();
	private final String name;
	private final int returnType;
	private final int minArgs;
	private final int maxArgs;

	public SqlFunction(String name, int returnType, int minArgs, int maxArgs) {
		this.name = name;
		this.returnType = returnType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public String getName() {
		return name;
	}

	public int getReturnType() {
		return returnType;
	}

	/** The argument types (-99 any), or null when not typed. */
	public int[] getArgumentTypes() {
		return null;
	}

	public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;

	/** Refuses a wrong number of arguments. */
	protected void checkArguments(Object[] args) throws Exception {
		int n = args == null ? 0 : args.length;
		if (n < minArgs || n > maxArgs) {
			throw ErrorFactory.create("Function", "The function [{0}] takes {1} to {2} arguments, not {3}.", new Object[] { name, minArgs, maxArgs, n });
		}
	}

	protected boolean isNull(Object value) {
		return value == null;
	}
}
