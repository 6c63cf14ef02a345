package SelneNor;

/**
 * Connection options that shape result set metadata.
 */
public class MetaDataOptions {

    /**
     * The size reported for a column whose size is not known (DefaultColumnSize, 2000 by default).
     */
    public int defaultColumnSize = 2000;

    public MetaDataOptions() {
    }

    /**
     * The options of a connection's configuration.
     */
    public MetaDataOptions(ConnectionConfig config) {
        this.defaultColumnSize = config.getInt("DefaultColumnSize", 2000);
    }

    /**
     * Whether catalog, schema and view names are reported normalized (OsUtils.normalizeName);
     * no connection property asks for it, so false.
     */
    public boolean shouldNormalizeNames() {
        return false;
    }
}
