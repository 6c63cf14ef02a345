package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of columns.
 */
public class ColumnCollector {
	private final List<ColumnInfo> items = new ArrayList<ColumnInfo>();

	/** An empty list. */
	public ColumnCollector() {
	}

	/** Appends a column. */
	public void add(ColumnInfo column) {
		items.add(column);
	}

	/** The columns in order. */
	public ColumnInfo[] toArray() {
		return items.toArray(new ColumnInfo[items.size()]);
	}
}
