package SelneNor;

/**
 * The connection-property tables the driver serves, by end point.
 */
public class ResourceTable {

    /**
     * Lower-case URL prefixes; entry 0 is the product's own, the others would name plugins.
     */
    public static String[] urlPrefixes = { "googlesheets" };

    /**
     * Returns a cursor over the connection-property table (19 fields a record) of the end point.
     * Every end point shares the one table of GoogleSheetsConnectionProperties.
     */
    public static RowCursor getProperties(String endPoint) {
        return new RowCursor(new GoogleSheetsConnectionProperties().getConnectionProperties(), 19);
    }
}
