package SelneNor;

import java.util.Vector;

/**
 * Maps one kind of metadata entry to a row of its cache table and back: the table's columns, an
 * entry's values in column order, and the entry read from a result row.
 *
 * @param <T> the metadata entry type
 */
public abstract class RowMapper<T> {

	/** The cache table's columns. */
	public abstract ColumnDescriptor[] getColumns();

	/** The entry's values in the order of getColumns. */
	public abstract Vector getValues(Object row);

	/** The entry of the current row of a select of all columns. */
	public abstract T read(QueryResult rs) throws Exception;

	/** The text value of the column at the index. */
	protected static String text(QueryResult rs, int index) throws Exception {
		Object v = rs.getValue(index);
		return v == null ? null : v.toString();
	}

	/** The int value of the column at the index, 0 when null. */
	protected static int number(QueryResult rs, int index) throws Exception {
		Object v = rs.getValue(index);
		if (v == null)
			return 0;
		return v instanceof Number ? ((Number)v).intValue() : Integer.parseInt(v.toString());
	}

	/** The boolean value of the column at the index (stored as 0/1 or text), false when null. */
	protected static boolean flag(QueryResult rs, int index) throws Exception {
		Object v = rs.getValue(index);
		if (v instanceof Boolean)
			return (Boolean)v;
		if (v instanceof Number)
			return ((Number)v).intValue() != 0;
		return v != null && OperatingSystemUtil.toBoolean(v.toString(), false);
	}
}
