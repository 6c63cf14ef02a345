package SelneNor;

/**
 * Looks settings up in the product's settings table.
 */
public class SettingDescriptors {

    /**
     * Returns the setting of that name (spaces and case ignored), or null.
     */
    public static SettingDescriptor find(String name) {
        return GoogleSheetsSettings.getConnectionProperties().find(name);
    }
}
