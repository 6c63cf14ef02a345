package SelneNor;

/**
 * Connection options that shape result set metadata.
 */
public class onb {

    /**
     * The size reported for a column whose size is not known (DefaultColumnSize, 2000 by default).
     */
    public int defaultColumnSize = 2000;

    public onb() {
    }

    /**
     * The options of a connection's configuration.
     */
    public onb(ConnectionConfig config) {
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
