package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A growing list of schemas, looked up by catalog and name without regard to case.
 */
public class SchemaList {
	private final List<SchemaInfo> items = new ArrayList<SchemaInfo>();

	/** A list holding the given schemas; null gives an empty list. */
	public SchemaList(SchemaInfo[] schemas) {
		if (schemas != null)
			items.addAll(Arrays.asList(schemas));
	}

	/** The index of the schema of the catalog and name, -1 if none. */
	public int indexOf(String catalog, String schema) {
		for (int i = 0; i < items.size(); i++) {
			SchemaInfo s = items.get(i);
			if (OperatingSystemUtil.equalsIgnoreCase(s.getCatalog(), catalog) && OperatingSystemUtil.equalsIgnoreCase(s.getSchema(), schema))
				return i;
		}
		return -1;
	}

	/** Appends a schema. */
	public void add(SchemaInfo schema) {
		items.add(schema);
	}

	/** The schemas in order. */
	public SchemaInfo[] toArray() {
		return items.toArray(new SchemaInfo[items.size()]);
	}
}
