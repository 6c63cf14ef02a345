package SelneNor;

/**
 * One catalog as reported by a data provider's metadata.
 */
public class CatalogInfo {
	private String name;
	private Object extra;

	/**
	 * @param name  the catalog name
	 * @param extra provider specific properties kept with the entry, may be null
	 */
	public CatalogInfo(String name, Object extra) {
		this.name = name;
		this.extra = extra;
	}

	/** The catalog name. */
	public String getName() {
		return name;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
