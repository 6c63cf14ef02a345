package SelneNor;

/**
 * Reads and checks runtime licence keys. This build holds no key and accepts none.
 */
public class LicenseChecker {

    /** What verifyKey returns for a key it does not accept (0 would mean accepted). */
    public static final int REJECTED = 1;

    /**
     * Reads the installed runtime key of the product for the given class. No key is installed
     * in this build, so it returns null.
     */
    public static String readKey(int productId, Class<?> owner, int[] status) {
        return null;
    }

    /**
     * Checks a runtime key; 0 would mean the key is accepted. This build accepts no key, so it
     * always returns REJECTED.
     */
    public static int verifyKey(int productId, Class<?> owner, String key) {
        return REJECTED;
    }
}
