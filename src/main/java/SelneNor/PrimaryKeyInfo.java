package SelneNor;

/**
 * One column of a table's primary key (a row of getPrimaryKeys).
 */
public class PrimaryKeyInfo {
	private String catalog;
	private String schema;
	private String table;
	private String column;
	private int keySeq;
	private String pkName;

	/**
	 * @param catalog the catalog name
	 * @param schema  the schema name
	 * @param table   the table name
	 * @param column  the column name
	 * @param keySeq  the 1-based position of the column in the key
	 * @param pkName  the key name, may be null
	 */
	public PrimaryKeyInfo(String catalog, String schema, String table, String column, int keySeq, String pkName) {
		this.catalog = catalog;
		this.schema = schema;
		this.table = table;
		this.column = column;
		this.keySeq = keySeq;
		this.pkName = pkName;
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

	/** The column name. */
	public String getColumnName() {
		return column;
	}

	/** The 1-based position of the column in the key. */
	public int getKeySeq() {
		return keySeq;
	}

	/** The key name. */
	public String getPkName() {
		return pkName;
	}
}
