package SelneNor;

import java.util.HashMap;

/**
 * A set of items looked up by value.
 */
public class SortedItemSet extends HashMap<SortedItem, SortedItem> {
	private final int itemType;
	private final ContextInfo context;

	/** itemType -99 for items of any type. */
	public SortedItemSet(int itemType, ContextInfo context) {
		this.itemType = itemType;
		this.context = context;
	}

	public void addItem(IHierarchyItem item) {
		put((SortedItem) item, (SortedItem) item);
	}
}
