package SelneNor;

/**
 * Another name of NodeList, as the metadata storage calls it.
 */
public class ColumnList<T> extends NodeList<T> {
	public ColumnList() {
	}

	public ColumnList(int capacity) {
		super(capacity);
	}
}
