package SelneNor;

/**
 * A parameter value of a statement: "@p1" for the first "?", "@name" for a named one.
 */
public class Parameter {
	private String name;
	private int sqlType;
	private Object value;

	public Parameter(String name, int sqlType, Object value) {
		this.name = name;
		this.sqlType = sqlType;
		this.value = value;
	}

	public Parameter(String name, Object value) {
		this(name, java.sql.Types.OTHER, value);
	}

	public String getName() {
		return name;
	}

	public int getSqlType() {
		return sqlType;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
