package SelneNor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * The SQL functions the engine knows: the scalar ones by name, plus the names of the aggregates
 * (COUNT SUM MIN MAX AVG, computed by the executor) and of the window functions.
 */
public final class FunctionRegistry {
	private static final TreeMap<String, SqlFunction> FUNCTIONS = new TreeMap<String, SqlFunction>(String.CASE_INSENSITIVE_ORDER);
	private static final Set<String> AGGREGATES = new HashSet<String>(Arrays.asList("COUNT", "SUM", "MIN", "MAX", "AVG"));

	static {
		register(new DateAddFunction());
		register(new ArcSinFunction());
		register(new FileModifiedTimeFunction());
		register(new BuiltinFunction("CONTAINS", java.sql.Types.BOOLEAN, 2, 2) {
			@Override
			public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
				checkArgs(args);
				if (isNull(args[0]) || isNull(args[1])) {
					return null;
				}
				return ValueConverter.toText(args[0]).toLowerCase().contains(ValueConverter.toText(args[1]).toLowerCase());
			}
		});
	}

	private FunctionRegistry() {
	}

	public static void register(SqlFunction f) {
		FUNCTIONS.put(f.getName(), f);
	}

	/** The scalar function of the name, or null. */
	public static SqlFunction get(String name) {
		return FUNCTIONS.get(name);
	}

	public static boolean isAggregate(String name) {
		return name != null && AGGREGATES.contains(name.toUpperCase());
	}

	/**
	 * The internal name of a window function (TumblingWindow, HoppingWindow, _ROW_NUMBER_ for
	 * ROW_NUMBER), or null when the name is none.
	 */
	public static String windowName(String name) {
		if (NameUtils.namesEqual(name, "ROW_NUMBER") || NameUtils.namesEqual(name, WindowFunction.ROW_NUMBER)) {
			return WindowFunction.ROW_NUMBER;
		} else if (NameUtils.namesEqual(name, WindowFunction.TUMBLING_WINDOW)) {
			return WindowFunction.TUMBLING_WINDOW;
		} else if (NameUtils.namesEqual(name, WindowFunction.HOPPING_WINDOW)) {
			return WindowFunction.HOPPING_WINDOW;
		}
		return null;
	}
}
