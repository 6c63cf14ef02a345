package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of index columns.
 */
public class IndexInfoList {
	private final List<IndexInfo> items = new ArrayList<IndexInfo>();

	/** Appends an index column. */
	public void append(IndexInfo info) {
		items.add(info);
	}

	/** The index columns in order. */
	public IndexInfo[] toArray() {
		return items.toArray(new IndexInfo[items.size()]);
	}
}
