package SelneNor;

/**
 * A table named in SQL: [catalog.][schema.]name, with an optional alias; or a derived table, a
 * parenthesised SELECT named by its alias.
 */
public class TableName {
	private String catalog;
	private String schema;
	private String name;
	private String alias;
	private SelectQuery subquery;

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

	/** The SELECT of a derived table; null for a named table. */
	public SelectQuery getSubquery() {
		return subquery;
	}

	public void setSubquery(SelectQuery subquery) {
		this.subquery = subquery;
	}

	/** The name qualified by its schema and catalog, dot separated. */
	public String getFullName() {
		return (catalog == null ? "" : catalog + ".") + (schema == null ? "" : schema + ".") + name;
	}
}
