package SelneNor;

/**
 * The rows a database connection returned, read forward, with each value read as a
 * java.sql.Types type.
 */
public class ResultRows {
	private final QueryResult result;

	public ResultRows(QueryResult result) {
		this.result = result;
	}

	/** Moves to the next row; false after the last. */
	public boolean next() {
		return result.next();
	}

	/**
	 * The value at the 0-based index as the type asks: Integer (4), String (12), Boolean (16),
	 * TimeValue (93); other types as the database gave them. Null stays null.
	 */
	public Object getValue(int index, int jdbcType) {
		Object v = result.getValue(index);
		if (v == null)
			return null;
		switch (jdbcType) {
			case java.sql.Types.INTEGER:
				return v instanceof Number ? Integer.valueOf(((Number)v).intValue()) : Integer.valueOf(v.toString());
			case java.sql.Types.VARCHAR:
				return v.toString();
			case java.sql.Types.BOOLEAN:
			case java.sql.Types.BIT:
				if (v instanceof Number)
					return Boolean.valueOf(((Number)v).intValue() != 0);
				return Boolean.valueOf(OperatingSystemUtil.toBoolean(v.toString(), false));
			case java.sql.Types.TIMESTAMP:
				if (v instanceof Number)
					return new TimeValue(((Number)v).longValue());
				if (v instanceof java.util.Date)
					return new TimeValue(((java.util.Date)v).getTime());
				return new TimeValue(java.sql.Timestamp.valueOf(v.toString()).getTime());
			default:
				return v;
		}
	}

	/** Releases the rows. */
	public void close() {
		result.close();
	}
}
