package SelneNor;

/**
 * Facts of the driver the cache rows are stamped with.
 */
public final class ProductInfo {

	private ProductInfo() {
	}

	/** "Version" or "Edition"; null for other names. */
	public static String getValue(String name) {
		if ("Version".equalsIgnoreCase(name))
			return "1.0";
		if ("Edition".equalsIgnoreCase(name))
			return "JDBC";
		return null;
	}
}
