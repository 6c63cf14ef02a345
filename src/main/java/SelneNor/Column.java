package SelneNor;

/**
 * A column of the table a filter is built for: its name, type and script attributes.
 */
public class Column {
	private final ColumnInfo info;

	public Column(ColumnInfo info) {
		this.info = info;
	}

	public String getName() {
		return info.getName();
	}

	/** The attribute (e.g. "other:queryable"), or null. */
	public String getAttribute(String name) {
		return info.getAttribute(name);
	}

	/** The java.sql.Types type. */
	public int getType() {
		return info.getDataType();
	}
}
