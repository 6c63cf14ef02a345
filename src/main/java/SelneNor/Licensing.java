package SelneNor;

/**
 * The product's licence information. This build holds no licence.
 */
public class Licensing {

    private static final LicenseManager MANAGER = new LicenseManager();

    /**
     * The installed licence; none is installed, so it is empty.
     */
    public static String getLicense() {
        return "";
    }

    /**
     * The serial number of the installed licence; none is installed, so it is null.
     */
    public static String getSerialNumber(boolean[] trial, boolean[] expired, int[] daysLeft) {
        return null;
    }

    public static LicenseManager getLicenseManager() {
        return MANAGER;
    }
}
