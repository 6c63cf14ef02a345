package SelneNor;

/**
 * One stored procedure as reported by a data provider's metadata (a row of getProcedures).
 */
public class ProcedureInfo {
	private String catalog;
	private String schema;
	private String name;
	private String type;
	private String description;
	private Object extra;

	/**
	 * @param catalog     the catalog name
	 * @param schema      the schema name
	 * @param name        the procedure name
	 * @param type        the procedure type, may be null
	 * @param description the description, may be null
	 * @param extra       provider specific properties kept with the entry, may be null
	 */
	public ProcedureInfo(String catalog, String schema, String name, String type, String description, Object extra) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
		this.type = type;
		this.description = description;
		this.extra = extra;
	}

	/** The catalog name. */
	public String getCatalogName() {
		return catalog;
	}

	/** The catalog name; same as getCatalogName. */
	public String getCatalog() {
		return catalog;
	}

	/** The schema name. */
	public String getSchemaName() {
		return schema;
	}

	/** The schema name; same as getSchemaName. */
	public String getSchema() {
		return schema;
	}

	/** The procedure name. */
	public String getName() {
		return name;
	}

	/** The procedure type. */
	public String getType() {
		return type;
	}

	/** The description. */
	public String getDescription() {
		return description;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
