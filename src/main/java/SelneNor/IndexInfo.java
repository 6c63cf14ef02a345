package SelneNor;

/**
 * One column of an index (a row of getIndexInfo).
 */
public class IndexInfo {
	private String catalog;
	private String schema;
	private String table;
	private String indexName;
	private String columnName;
	private boolean unique;
	private boolean primary;
	private int type;
	private String sortOrder;
	private int ordinal;
	private Object extra;

	/**
	 * @param catalog    the catalog name
	 * @param schema     the schema name
	 * @param table      the table name
	 * @param indexName  the index name
	 * @param columnName the column name
	 * @param unique     true for a unique index
	 * @param primary    true for the primary key's index
	 * @param type       the index type as in java.sql.DatabaseMetaData (tableIndexOther ...)
	 * @param sortOrder  "A", "D" or null
	 * @param ordinal    the 1-based position of the column in the index
	 * @param extra      provider specific properties kept with the entry, may be null
	 */
	public IndexInfo(String catalog, String schema, String table, String indexName, String columnName, boolean unique, boolean primary, int type, String sortOrder, int ordinal, Object extra) {
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
		this.indexName = indexName;
		this.columnName = columnName;
		this.unique = unique;
		this.primary = primary;
		this.type = type;
		this.sortOrder = sortOrder;
		this.ordinal = ordinal;
		this.extra = extra;
	}

	/** The catalog name. */
	public String getCatalogName() {
		return catalog;
	}

	/** The schema name. */
	public String getSchemaName() {
		return schema;
	}

	/** The table name. */
	public String getTableName() {
		return table;
	}

	/** The index name. */
	public String getIndexName() {
		return indexName;
	}

	/** The column name. */
	public String getColumnName() {
		return columnName;
	}

	/** True for a unique index. */
	public boolean isUnique() {
		return unique;
	}

	/** True for the primary key's index. */
	public boolean isPrimary() {
		return primary;
	}

	/** The index type. */
	public int getType() {
		return type;
	}

	/** "A", "D" or null. */
	public String getSortOrder() {
		return sortOrder;
	}

	/** The 1-based position of the column in the index. */
	public int getOrdinal() {
		return ordinal;
	}

	/** The provider specific properties given at construction. */
	public Object getExtra() {
		return extra;
	}
}
