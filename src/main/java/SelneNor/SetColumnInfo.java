package SelneNor;

import java.util.Map;

/**
 * A result column of a set query (UNION), which records the bottom query's position.
 */
public class SetColumnInfo extends ColumnInfo {
	public SetColumnInfo(String catalog, String schema, String table, String tableAlias, String baseName, String name, String alias, int dataType, int binaryDataType, int position, int columnSize, int precision, int scale, boolean nullable, boolean key, boolean readonly, boolean autoIncrement, boolean hidden, String description, Object defaultValue, Object sourceExpression, Map properties) {
		super(catalog, schema, table, tableAlias, baseName, name, alias, dataType, binaryDataType, position, columnSize, precision, scale, nullable, key, readonly, autoIncrement, hidden, description, defaultValue, sourceExpression, properties);
	}
}
