package SelneNor;

/**
 * Another name of OperatingSystemUtil, as some files call it.
 */
public class Util extends OperatingSystemUtil {

    protected Util() {
    }
}
