package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A growing list of catalogs, looked up by name without regard to case.
 */
public class CatalogList {
	private final List<CatalogInfo> items = new ArrayList<CatalogInfo>();

	/** An empty list. */
	public CatalogList() {
	}

	/** A list holding the given catalogs; null gives an empty list. */
	public CatalogList(CatalogInfo[] catalogs) {
		if (catalogs != null)
			items.addAll(Arrays.asList(catalogs));
	}

	/** The index of the catalog of the name, -1 if none. */
	public int indexOf(String name) {
		for (int i = 0; i < items.size(); i++) {
			if (OperatingSystemUtil.equalsIgnoreCase(items.get(i).getName(), name))
				return i;
		}
		return -1;
	}

	/** Appends a catalog. */
	public void add(CatalogInfo catalog) {
		items.add(catalog);
	}

	/** The catalogs in order. */
	public CatalogInfo[] toArray() {
		return items.toArray(new CatalogInfo[items.size()]);
	}
}
