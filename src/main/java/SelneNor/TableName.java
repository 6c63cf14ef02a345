package SelneNor;

/**
 * A table named in SQL: [catalog.][schema.]name, with an optional alias.
 */
public class TableName {
	private String catalog;
	private String schema;
	private String name;
	private String alias;

	public TableName(String catalog, String schema, String name) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/** The name qualified by its schema and catalog, dot separated. */
	public String getFullName() {
		return (catalog == null ? "" : catalog + ".") + (schema == null ? "" : schema + ".") + name;
	}
}
