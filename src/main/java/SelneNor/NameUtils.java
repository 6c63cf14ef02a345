package SelneNor;

/**
 * Name comparisons of SQL identifiers.
 */
public final class NameUtils {
	private NameUtils() {
	}

	/** Case-insensitive, [brackets] and "quotes" ignored. */
	public static boolean namesEqual(String a, String b) {
		return a != null && b != null && strip(a).equalsIgnoreCase(strip(b));
	}

	private static String strip(String s) {
		if (s.length() > 1 && (s.charAt(0) == '[' || s.charAt(0) == '"' || s.charAt(0) == '`')) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}
}
