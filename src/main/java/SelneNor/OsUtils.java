package SelneNor;

/**
 * Another name of OperatingSystemUtil, as some files call it.
 */
public class OsUtils extends OperatingSystemUtil {

    protected OsUtils() {
    }
}
