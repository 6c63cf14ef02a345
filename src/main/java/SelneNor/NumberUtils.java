package SelneNor;

/**
 * Another name of OperatingSystemUtil, as some files call it.
 */
public class NumberUtils extends OperatingSystemUtil {

    protected NumberUtils() {
    }
}
