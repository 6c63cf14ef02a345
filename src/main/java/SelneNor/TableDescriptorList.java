package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing list of tables (rows of getTables).
 */
public class TableDescriptorList {
	private final List<TableDescriptor> items = new ArrayList<TableDescriptor>();

	/** An empty list. */
	public TableDescriptorList() {
	}

	/** Appends a table. */
	public void add(TableDescriptor table) {
		items.add(table);
	}

	/** Appends the tables; null adds none. */
	public void addAll(TableDescriptor[] tables) {
		if (tables == null)
			return;
		for (TableDescriptor t : tables)
			items.add(t);
	}

	/** The tables in order. */
	public TableDescriptor[] toArray() {
		return items.toArray(new TableDescriptor[items.size()]);
	}
}
