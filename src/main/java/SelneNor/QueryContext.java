package SelneNor;

import java.util.HashMap;
import java.util.Map;

/**
 * What a filter builder looks columns up in: the table's columns and the statement's
 * parameters; also a store of named objects.
 */
public class QueryContext {
	private final ColumnInfo[] columns;
	private final ParameterList params;
	private final Map<String, Object> objects = new HashMap<String, Object>();

	public QueryContext(ColumnInfo[] columns, ParameterList params) {
		this.columns = columns;
		this.params = params;
	}

	/** The column of the name (case-insensitive); an unknown name is an error. */
	public Column getColumn(String key) throws RegistryException {
		for (ColumnInfo c : columns) {
			if (c.getName().equalsIgnoreCase(key)) {
				return new Column(c);
			}
		}
		throw new RegistryException("QueryContext", "The column [" + key + "] does not exist.");
	}

	public ParameterList getParameters() {
		return params;
	}

	public Object getObject(String name) {
		return objects.get(name);
	}

	public void putObject(String name, Object value) {
		objects.put(name, value);
	}
}
