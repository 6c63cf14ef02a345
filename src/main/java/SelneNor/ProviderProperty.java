package SelneNor;

/**
 * Names of provider properties read with DataProvider.getBoolean / getString.
 */
public final class ProviderProperty {
	/** Whether a DELETE without WHERE may be sent as one statement. */
	public static final String SupportDeleteAll = "SupportDeleteAll";
	/** "General" for bulk DML through a #Temp key table. */
	public static final String BatchOperationMode = "BatchOperationMode";
	/** The name of the connection property that names the catalog. */
	public static final String CatalogProperty = "CatalogProperty";

	private ProviderProperty() {
	}
}
