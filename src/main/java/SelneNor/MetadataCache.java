package SelneNor;

/**
 * Entry of EXEC sys_ClearMetadataCache (op coreClearMetadataCache): finds the metadata cache in a
 * data provider chain and clears what the CacheType input names.
 */
public class MetadataCache {

	/**
	 * Clears the metadata cache of the chain that starts at the provider (the connection's top
	 * DataProvider; the chain is walked through getDelegate).
	 *
	 * @param provider  the top of the chain
	 * @param cacheType All (or null), Tables, Views, TableColumns, Procedures or
	 *                  ProcedureParameters
	 * @param name      the table whose entries are cleared (Tables, Views, TableColumns); null
	 *                  clears all; procedures are always cleared in full
	 * @return false when the chain has no metadata cache (CacheMetadata is off)
	 */
	public static boolean clear(DataProvider provider, String cacheType, String name) throws Exception {
		DataProvider p = provider;
		while (p != null && !(p instanceof CachedMetaData))
			p = p.getDelegate();
		if (p == null)
			return false;
		CachedMetaData cache = (CachedMetaData)p;
		if (OperatingSystemUtil.isNullOrEmpty(cacheType) || OperatingSystemUtil.equalsIgnoreCase(cacheType, "All"))
			cache.clearCache();
		else if (OperatingSystemUtil.equalsIgnoreCase(cacheType, "Tables") || OperatingSystemUtil.equalsIgnoreCase(cacheType, "Views"))
			cache.invalidateTableCache("sys_tables", null, null, emptyToNull(name));
		else if (OperatingSystemUtil.equalsIgnoreCase(cacheType, "TableColumns"))
			cache.invalidateTableCache("sys_tablecolumns", null, null, emptyToNull(name));
		else if (OperatingSystemUtil.equalsIgnoreCase(cacheType, "Procedures"))
			cache.invalidateTableCache("sys_sps", null, null, null);
		else if (OperatingSystemUtil.equalsIgnoreCase(cacheType, "ProcedureParameters"))
			cache.invalidateTableCache("sys_spparams", null, null, null);
		else
			throw QueryErrors.create("sys_ClearMetadataCache", "Unknown CacheType [{0}].", new Object[] {cacheType});
		return true;
	}

	private static String emptyToNull(String s) {
		return OperatingSystemUtil.isNullOrEmpty(s) ? null : s;
	}
}
