package SelneNor;

/**
 * One table or view as reported by a data provider's metadata (a row of getTables).
 */
public class TableInfo {
	private String catalog;
	private String schema;
	private String name;
	private String type;
	private String properties;
	private String remark;
	private boolean hidden;
	private Object extra;

	/**
	 * @param catalog    the catalog name
	 * @param schema     the schema name
	 * @param name       the table name
	 * @param type       the table type: TABLE, VIEW or SYSTEM TABLE
	 * @param properties provider properties as text, may be null
	 * @param remark     the description, may be null
	 * @param hidden     true when the table is left out of listings
	 * @param extra      provider specific properties kept with the entry, may be null
	 */
	public TableInfo(String catalog, String schema, String name, String type, String properties, String remark, boolean hidden, Object extra) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
		this.type = type;
		this.properties = properties;
		this.remark = remark;
		this.hidden = hidden;
		this.extra = extra;
	}

	/** The catalog name. */
	public String getCatalog() {
		return catalog;
	}

	/** The catalog name; same as getCatalog. */
	public String getCatalogName() {
		return catalog;
	}

	/** The schema name. */
	public String getSchema() {
		return schema;
	}

	/** The schema name; same as getSchema. */
	public String getSchemaName() {
		return schema;
	}

	/** The table name. */
	public String getName() {
		return name;
	}

	/** The table type: TABLE, VIEW or SYSTEM TABLE. */
	public String getType() {
		return type;
	}

	/** The provider properties as text. */
	public String getProperties() {
		return properties;
	}

	/** The description. */
	public String getRemark() {
		return remark;
	}

	/** True when the table is left out of listings. */
	public boolean isHidden() {
		return hidden;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
