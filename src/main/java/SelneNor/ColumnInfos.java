package SelneNor;

import java.util.Hashtable;

/**
 * Helpers over ColumnInfo.
 */
public final class ColumnInfos {
	private ColumnInfos() {
	}

	/** A copy of the column's provider attributes. */
	public static Hashtable<String, String> getProperties(ColumnInfo column) {
		return new Hashtable<String, String>(column.getProperties());
	}
}
