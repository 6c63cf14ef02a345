package SelneNor;

/**
 * One record of the product's settings table (GoogleSheetsSettings.getConnectionProperties):
 * 18 fields, 0 display name, 1 description, 2 type, 3 allowed values, 4 default, 5 category.
 */
public class SettingDescriptor {

    private final String[] fields;

    public SettingDescriptor(String[] fields) {
        this.fields = fields;
    }
}
