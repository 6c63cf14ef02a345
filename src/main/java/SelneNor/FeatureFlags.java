package SelneNor;

/**
 * Which metadata kinds a store fetches in full: the names listed in QueryFullMetadata.
 */
public class FeatureFlags {

	/** True when QueryFullMetadata lists the name (Catalogs, Schemas, Procedures, Columns ...). */
	public static boolean isEnabled(StorageConfig owner, String name) {
		String list = owner.getString(ConnectionProperty.QueryFullMetadata.getName());
		return OperatingSystemUtil.indexOf((String[])ConnectionProperty.QueryFullMetadata.parse(list), name) > -1;
	}
}
