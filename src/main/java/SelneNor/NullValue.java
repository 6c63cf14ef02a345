package SelneNor;

/**
 * The SQL NULL, for a placeholder that holds it.
 */
public final class NullValue {
	private static final NullValue INSTANCE = new NullValue();

	private NullValue() {
	}

	public static NullValue instance() {
		return INSTANCE;
	}
}
