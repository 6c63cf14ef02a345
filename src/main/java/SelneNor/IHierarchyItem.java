package SelneNor;

/**
 * An item made of items (a row of values).
 */
public interface IHierarchyItem {
	void add(ItemWrapper item);
}
