package SelneNor;

/**
 * The result type of an expression (a java.sql.Types code).
 */
public class ValueType {
	private final int sqlType;

	public ValueType(int sqlType) {
		this.sqlType = sqlType;
	}

	public int getSqlType() {
		return sqlType;
	}
}
