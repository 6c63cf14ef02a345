package SelneNor;

import java.util.Hashtable;
import java.util.Map;

/**
 * One column: a row of getColumns in the metadata, a column of a table's schema, or a column of a
 * query result. Provider specific attributes (the script's "other:" values such as ordinal or
 * headerindex) are kept in a property table.
 */
public class ColumnInfo {
	private int ordinal;
	private int index = -1;
	private int position = -1;
	private String catalog;
	private String schema;
	private String table;
	private String tableAlias;
	private String baseName;
	private String name;
	private String alias;
	private int dataType;
	private int binaryDataType;
	private int columnSize;
	private int precision;
	private int scale;
	private boolean dbGenerated;
	private boolean ownedByDb;
	private boolean hidden;
	private boolean nullable = true;
	private boolean readonly;
	private boolean key;
	private boolean autoIncrement;
	private String description;
	private String reference;
	private Object defaultValue;
	private Object sourceExpression;
	private Hashtable<String, String> properties = new Hashtable<String, String>();

	/**
	 * A column of the given name, java.sql.Types code and size; nullable, everything else empty.
	 */
	public ColumnInfo(String name, int dataType, int columnSize) {
		this.name = name;
		this.baseName = name;
		this.dataType = dataType;
		this.columnSize = columnSize;
		this.precision = columnSize;
	}

	/**
	 * A copy of the column with the given attributes added to (or replacing) its own.
	 */
	public ColumnInfo(ColumnInfo column, Map properties) {
		this(column.catalog, column.schema, column.table, column.tableAlias, column.baseName, column.name, column.alias, column.dataType, column.binaryDataType, column.position, column.columnSize, column.precision, column.scale, column.nullable, column.key, column.readonly, column.autoIncrement, column.hidden, column.description, column.defaultValue, column.sourceExpression, column.properties);
		this.ordinal = column.ordinal;
		this.index = column.index;
		this.dbGenerated = column.dbGenerated;
		this.ownedByDb = column.ownedByDb;
		this.reference = column.reference;
		putProperties(properties);
	}

	/**
	 * A metadata column as the metadata cache stores it.
	 *
	 * @param ordinal the 1-based position in the table
	 * @param extra   provider specific attributes (a Map), may be null
	 */
	public ColumnInfo(int ordinal, String catalog, String schema, String table, String name, int dataType, int binaryDataType, int columnSize, int precision, int scale, boolean dbGenerated, boolean ownedByDb, boolean hidden, boolean nullable, boolean readonly, boolean key, boolean autoIncrement, String description, String reference, Object extra) {
		this.ordinal = ordinal;
		this.index = ordinal - 1;
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
		this.name = name;
		this.baseName = name;
		this.dataType = dataType;
		this.binaryDataType = binaryDataType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.dbGenerated = dbGenerated;
		this.ownedByDb = ownedByDb;
		this.hidden = hidden;
		this.nullable = nullable;
		this.readonly = readonly;
		this.key = key;
		this.autoIncrement = autoIncrement;
		this.description = description;
		this.reference = reference;
		if (extra instanceof Map)
			putProperties((Map)extra);
	}

	/**
	 * A column of a query result.
	 *
	 * @param position         the index of the column's value in the result row, -1 if none
	 * @param defaultValue     the default value, may be null
	 * @param sourceExpression the expression the value is computed from, may be null
	 * @param properties       provider specific attributes, may be null
	 */
	public ColumnInfo(String catalog, String schema, String table, String tableAlias, String baseName, String name, String alias, int dataType, int binaryDataType, int position, int columnSize, int precision, int scale, boolean nullable, boolean key, boolean readonly, boolean autoIncrement, boolean hidden, String description, Object defaultValue, Object sourceExpression, Map properties) {
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
		this.tableAlias = tableAlias;
		this.baseName = baseName;
		this.name = name;
		this.alias = alias;
		this.dataType = dataType;
		this.binaryDataType = binaryDataType;
		this.position = position;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.nullable = nullable;
		this.key = key;
		this.readonly = readonly;
		this.autoIncrement = autoIncrement;
		this.hidden = hidden;
		this.description = description;
		this.defaultValue = defaultValue;
		this.sourceExpression = sourceExpression;
		putProperties(properties);
	}

	private void putProperties(Map properties) {
		if (properties == null)
			return;
		for (Object k : properties.keySet()) {
			Object v = properties.get(k);
			if (k != null && v != null)
				this.properties.put(k.toString(), v.toString());
		}
	}

	/** The 1-based position in the table, 0 if unknown. */
	public int getOrdinal() {
		return ordinal;
	}

	/** The 0-based index in the table's schema, -1 if unknown. */
	public int getIndex() {
		return index;
	}

	/** Sets the 0-based index in the table's schema. */
	public void setIndex(int index) {
		this.index = index;
	}

	/** The index of the column's value in a result row, -1 if none. */
	public int getPosition() {
		return position;
	}

	/** Sets the index of the column's value in a result row. */
	public void setPosition(int position) {
		this.position = position;
	}

	/** The catalog name. */
	public String getCatalog() {
		return catalog;
	}

	/** The catalog name; same as getCatalog. */
	public String getCatalogName() {
		return catalog;
	}

	/** The schema name. */
	public String getSchema() {
		return schema;
	}

	/** The schema name; same as getSchema. */
	public String getSchemaName() {
		return schema;
	}

	/** The table name. */
	public String getTable() {
		return table;
	}

	/** The table name; same as getTable. */
	public String getTableName() {
		return table;
	}

	/** The alias the query gives the table. */
	public String getTableAlias() {
		return tableAlias;
	}

	/** The name of the underlying column. */
	public String getBaseName() {
		return baseName;
	}

	/** The column name. */
	public String getName() {
		return name;
	}

	/** The column name; same as getName. */
	public String getColumnName() {
		return name;
	}

	/** The alias the query gives the column, may be null. */
	public String getAlias() {
		return alias;
	}

	/** The java.sql.Types code. */
	public int getDataType() {
		return dataType;
	}

	/** The java.sql.Types code; same as getDataType. */
	public int getSqlType() {
		return dataType;
	}

	/** The provider's binary type code. */
	public int getBinaryDataType() {
		return binaryDataType;
	}

	/** The size. */
	public int getColumnSize() {
		return columnSize;
	}

	/** The precision. */
	public int getPrecision() {
		return precision;
	}

	/** The scale. */
	public int getScale() {
		return scale;
	}

	/** True when the value is generated by the data source. */
	public boolean isDbGenerated() {
		return dbGenerated;
	}

	/** True when the column belongs to the data source. */
	public boolean isOwnedByDb() {
		return ownedByDb;
	}

	/** True when the column is left out of SELECT *. */
	public boolean isHidden() {
		return hidden;
	}

	/** True when the column takes null. */
	public boolean isNullable() {
		return nullable;
	}

	/** True when the column can't be written. */
	public boolean isReadonly() {
		return readonly;
	}

	/** True when the column can't be written; same as isReadonly. */
	public boolean isReadOnly() {
		return readonly;
	}

	/** True when the column is part of the key. */
	public boolean isKey() {
		return key;
	}

	/** True when the value is numbered by the data source. */
	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	/** The description. */
	public String getDescription() {
		return description;
	}

	/** The referenced column, may be null. */
	public String getReference() {
		return reference;
	}

	/** The default value, may be null. */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/** The expression the value is computed from, may be null. */
	public Object getSourceExpression() {
		return sourceExpression;
	}

	/** The provider specific attributes (live table). */
	public Hashtable<String, String> getProperties() {
		return properties;
	}

	/** The provider specific attributes; same as getProperties. */
	public Object getExtra() {
		return properties;
	}

	/**
	 * The attribute of the given name, case-insensitive; "other:x" and "x" name the same
	 * attribute. Null when it is not set.
	 */
	public String getAttribute(String name) {
		if (name == null)
			return null;
		String bare = name.regionMatches(true, 0, "other:", 0, 6) ? name.substring(6) : name;
		for (Map.Entry<String, String> e : properties.entrySet()) {
			String k = e.getKey();
			String kBare = k.regionMatches(true, 0, "other:", 0, 6) ? k.substring(6) : k;
			if (kBare.equalsIgnoreCase(bare))
				return e.getValue();
		}
		return null;
	}

	/** Sets an attribute; a null value removes it. */
	public void setAttribute(String name, String value) {
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}
}
