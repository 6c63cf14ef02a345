package SelneNor;

/**
 * Trace of the queries the executor runs, to standard error when enabled.
 */
public final class QueryTrace {
	public static boolean enabled = false;

	private QueryTrace() {
	}

	public static void log(String message) {
		if (enabled) {
			System.err.println(message);
		}
	}

	/** Ends a traced query: its error or its column count. */
	public static void end(Exception error, QueryResult result) {
		if (enabled) {
			System.err.println(error != null ? "*** failed: " + error.getMessage() : "*** done" + (result == null ? "" : ", " + result.getColumnCount() + " columns"));
		}
	}
}
