package SelneNor;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A row under evaluation: its columns (table alias and name each) and values, the statement's
 * parameters, and the values already computed for aggregates and window functions.
 */
public class RowItem {
	private final String[] tables;
	private final String[] names;
	private Object[] values;
	private final ParameterList params;
	private final Map<Expression, Object> computed = new IdentityHashMap<Expression, Object>();

	public RowItem(String[] tables, String[] names, Object[] values, ParameterList params) {
		this.tables = tables;
		this.names = names;
		this.values = values;
		this.params = params;
	}

	public ParameterList getParameters() {
		return params;
	}

	public Object[] getValues() {
		return values;
	}

	/**
	 * The value of the column; an unknown or ambiguous column is an error.
	 */
	public Object get(ColumnRef ref) throws Exception {
		int found = -1;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(ref.getName()) && (ref.getTable() == null || ref.getTable().equalsIgnoreCase(tables[i]))) {
				if (found >= 0) {
					throw new Exception("The column [" + ref.getName() + "] is ambiguous.");
				}
				found = i;
			}
		}
		if (found < 0) {
			throw new Exception("The column [" + (ref.getTable() == null ? "" : ref.getTable() + ".") + ref.getName() + "] does not exist.");
		}
		return values[found];
	}

	/** Whether a value was computed for the expression (aggregate, window function). */
	public boolean hasComputed(Expression e) {
		return computed.containsKey(e);
	}

	public Object getComputed(Expression e) {
		return computed.get(e);
	}

	public void putComputed(Expression e, Object value) {
		computed.put(e, value);
	}
}
