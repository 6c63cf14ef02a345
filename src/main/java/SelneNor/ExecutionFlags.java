package SelneNor;

/**
 * The flags of a statement execution: 1 prepare only, 2 schema only.
 */
public final class ExecutionFlags {
	public static final int PREPARE_ONLY = 1;
	public static final int SCHEMA_ONLY = 2;

	private ExecutionFlags() {
	}

	public static boolean isPrepareOnly(int flags) {
		return (flags & PREPARE_ONLY) != 0;
	}

	public static boolean isSchemaOnly(int flags) {
		return (flags & SCHEMA_ONLY) != 0;
	}
}
