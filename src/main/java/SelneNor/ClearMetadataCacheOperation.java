package SelneNor;

/**
 * coreClearMetadataCache (sys_ClearMetadataCache): clears the metadata cache of the connection
 * (the CachedMetaData in the chain of the provider put as "provider"): all of it, or with
 * CacheType the cached rows of that kind (of the table Name, when given). Without a
 * cache there is nothing to clear.
 */
public class ClearMetadataCacheOperation implements ItemKey {

    public void execute(NodeCursor cursor) throws RegistryException {
        String type = cursor.getText("CacheType");
        String name = cursor.getText("Name");
        if (name != null && name.length() == 0) name = null;
        String[] tables;
        if (type == null || type.length() == 0 || type.equalsIgnoreCase("All")) tables = null;
        else if (type.equalsIgnoreCase("Tables")) tables = new String[] { "sys_tables" };
        else if (type.equalsIgnoreCase("Views")) tables = new String[] { "sys_tables", "sys_tablecolumns" };
        else if (type.equalsIgnoreCase("TableColumns")) tables = new String[] { "sys_tablecolumns" };
        else if (type.equalsIgnoreCase("Procedures")) tables = new String[] { "sys_sps" };
        else if (type.equalsIgnoreCase("ProcedureParameters")) tables = new String[] { "sys_spparams" };
        else throw new RegistryException(getName(), "Unknown CacheType " + type + ".");
        try {
            CachedMetaData cache = find(cursor.getObject("provider"));
            if (cache != null) {
                if (tables == null) {
                    cache.clearCache();
                } else {
                    // the procedure tables have no tablename column to filter on: all their rows go
                    for (String t : tables) cache.invalidateTableCache(t, null, null, t.startsWith("sys_sp") ? null : name);
                }
            }
        } catch (RegistryException e) {
            throw e;
        } catch (Exception e) {
            throw new RegistryException(getName(), "Cannot clear the metadata cache: " + e.getMessage(), e);
        }
        cursor.setText("Success", "true");
        cursor.clear();
    }

    /** The CachedMetaData in the delegate chain of the provider, or null. */
    private static CachedMetaData find(Object provider) throws Exception {
        DataProvider p = provider instanceof DataProvider ? (DataProvider) provider : null;
        for (int i = 0; p != null && i < 16; i++) {
            if (p instanceof CachedMetaData) return (CachedMetaData) p;
            p = p.getDelegate();
        }
        return null;
    }

    @Override
    public String getName() {
        return "coreClearMetadataCache";
    }
}
