package SelneNor;

/**
 * One schema of a catalog as reported by a data provider's metadata.
 */
public class SchemaInfo {
	private String catalog;
	private String name;
	private Object extra;

	/**
	 * @param catalog the catalog the schema belongs to
	 * @param name    the schema name
	 * @param extra   provider specific properties kept with the entry, may be null
	 */
	public SchemaInfo(String catalog, String name, Object extra) {
		this.catalog = catalog;
		this.name = name;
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
		return name;
	}

	/** The schema name; same as getSchema. */
	public String getName() {
		return name;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
