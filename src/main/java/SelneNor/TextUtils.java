package SelneNor;

/**
 * Another name of OperatingSystemUtil, as the executor calls it.
 */
public class TextUtils extends OperatingSystemUtil {
	protected TextUtils() {
	}
}
