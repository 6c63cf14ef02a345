package SelneNor;

/**
 * Facts of java.sql.Types codes.
 */
public final class SqlTypeUtil {

	private SqlTypeUtil() {
	}

	/** The scale a value of the type has by default: 0 for exact types, 15 for floating ones. */
	public static int getDefaultScale(int sqlType) {
		switch (sqlType) {
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
				return 15;
			default:
				return 0;
		}
	}
}
