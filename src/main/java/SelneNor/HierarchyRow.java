package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of values as one item; equal when the values are.
 */
public class HierarchyRow extends SortedItem implements IHierarchyItem {
	private final List<SortedItem> items;

	public HierarchyRow() {
		this(new ArrayList<SortedItem>());
	}

	private HierarchyRow(List<SortedItem> items) {
		super(items);
		this.items = items;
	}

	@Override
	public void add(ItemWrapper item) {
		items.add(item);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof HierarchyRow && items.equals(((HierarchyRow) o).items);
	}

	@Override
	public int hashCode() {
		return items.hashCode();
	}
}
