package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of the current row, reused from row to row. Equality and hash go by the values
 * (SQL comparison), so equal rows are found equal.
 */
public class RowBuffer {
	private final List<ColumnValue> values = new ArrayList<ColumnValue>();

	public void clear() {
		values.clear();
	}

	public void addValue(ColumnValue value) {
		values.add(value);
	}

	/** The values of the row. */
	public Object[] toArray() {
		Object[] a = new Object[values.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = values.get(i).getValue();
		}
		return a;
	}

	/** The row's values as a list that keeps their equality after the buffer is reused. */
	public List<SortedItem> getKey() {
		List<SortedItem> key = new ArrayList<SortedItem>();
		for (ColumnValue v : values) {
			key.add(new SortedItem(v.getValue()));
		}
		return key;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RowBuffer && getKey().equals(((RowBuffer) o).getKey());
	}
}
