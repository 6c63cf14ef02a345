package SelneNor;

/**
 * A value that sorts and compares by value (NULL first).
 */
public class SortedItem implements Comparable<SortedItem> {
	private final Object value;

	public SortedItem(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public int compareTo(SortedItem o) {
		if (value == null || o.value == null) {
			return value == null ? (o.value == null ? 0 : -1) : 1;
		}
		return ValueConverter.compare(value, o.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SortedItem && compareTo((SortedItem) o) == 0;
	}

	@Override
	public int hashCode() {
		return ValueConverter.hashOf(value);
	}
}
