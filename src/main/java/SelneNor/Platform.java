package SelneNor;

/**
 * Another name of OperatingSystemUtil, as some files call it.
 */
public class Platform extends OperatingSystemUtil {

    protected Platform() {
    }
}
