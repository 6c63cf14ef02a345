package SelneNor;

/**
 * A connection property the engine reads as a typed value: a comma separated list, a boolean or
 * text.
 */
public class ConnectionProperty {
	/** The metadata kinds fetched in full once and filtered in memory ("Columns" ...). */
	public static final ConnectionProperty QueryFullMetadata = new ConnectionProperty("QueryFullMetadata", "list");
	/** Whether catalogs and schemas are expanded in meta queries. */
	public static final ConnectionProperty ExpandCatalogSchemas = new ConnectionProperty("ExpandCatalogSchemas", "boolean");
	/** Whether tables are listed sorted. */
	public static final ConnectionProperty SortTables = new ConnectionProperty("SortTables", "boolean");

	private final String name;
	private final String kind;

	private ConnectionProperty(String name, String kind) {
		this.name = name;
		this.kind = kind;
	}

	/** The property name. */
	public String getName() {
		return name;
	}

	/**
	 * The typed value of the property's text: a String[] for a list (null when unset), a Boolean
	 * for a boolean, else the text.
	 */
	public Object parse(String text) {
		if ("list".equals(kind)) {
			if (OperatingSystemUtil.isNullOrEmpty(text))
				return null;
			String[] parts = text.split(",");
			for (int i = 0; i < parts.length; i++)
				parts[i] = parts[i].trim();
			return parts;
		}
		if ("boolean".equals(kind))
			return Boolean.valueOf(OperatingSystemUtil.toBoolean(text, false));
		return text;
	}
}
