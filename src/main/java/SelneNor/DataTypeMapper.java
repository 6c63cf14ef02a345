package SelneNor;

import java.sql.Types;

/**
 * Maps java.sql.Types codes to the type names of the cache database's DDL.
 */
public class DataTypeMapper {

	/** The DDL type name of the java.sql.Types code; VARCHAR for any text or unknown type. */
	public static String toSqlType(int dataType) {
		switch (dataType) {
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.TINYINT:
			case Types.BIGINT:
				return "INTEGER";
			case Types.BIT:
			case Types.BOOLEAN:
				return "BOOLEAN";
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DECIMAL:
			case Types.NUMERIC:
				return "REAL";
			case Types.TIMESTAMP:
				return "TIMESTAMP";
			default:
				return "VARCHAR";
		}
	}
}
