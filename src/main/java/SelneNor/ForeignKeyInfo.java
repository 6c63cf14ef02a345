package SelneNor;

/**
 * One column of a foreign key (a row of getImportedKeys / getExportedKeys).
 */
public class ForeignKeyInfo {
	private String pkCatalog;
	private String pkSchema;
	private String pkTable;
	private String pkColumn;
	private String fkCatalog;
	private String fkSchema;
	private String fkTable;
	private String fkColumn;
	private int keySeq;
	private String fkName;
	private String pkName;

	/**
	 * @param pkCatalog the referenced table's catalog
	 * @param pkSchema  the referenced table's schema
	 * @param pkTable   the referenced table
	 * @param pkColumn  the referenced column
	 * @param fkCatalog the referencing table's catalog
	 * @param fkSchema  the referencing table's schema
	 * @param fkTable   the referencing table
	 * @param fkColumn  the referencing column
	 * @param keySeq    the 1-based position of the column in the key
	 * @param fkName    the foreign key name, may be null
	 * @param pkName    the referenced key name, may be null
	 */
	public ForeignKeyInfo(String pkCatalog, String pkSchema, String pkTable, String pkColumn, String fkCatalog, String fkSchema, String fkTable, String fkColumn, int keySeq, String fkName, String pkName) {
		this.pkCatalog = pkCatalog;
		this.pkSchema = pkSchema;
		this.pkTable = pkTable;
		this.pkColumn = pkColumn;
		this.fkCatalog = fkCatalog;
		this.fkSchema = fkSchema;
		this.fkTable = fkTable;
		this.fkColumn = fkColumn;
		this.keySeq = keySeq;
		this.fkName = fkName;
		this.pkName = pkName;
	}

	/** The referenced table's catalog. */
	public String getPkCatalogName() {
		return pkCatalog;
	}

	/** The referenced table's schema. */
	public String getPkSchemaName() {
		return pkSchema;
	}

	/** The referenced table. */
	public String getPkTableName() {
		return pkTable;
	}

	/** The referenced column. */
	public String getPkColumnName() {
		return pkColumn;
	}

	/** The referencing table's catalog. */
	public String getFkCatalogName() {
		return fkCatalog;
	}

	/** The referencing table's schema. */
	public String getFkSchemaName() {
		return fkSchema;
	}

	/** The referencing table. */
	public String getFkTableName() {
		return fkTable;
	}

	/** The referencing column. */
	public String getFkColumnName() {
		return fkColumn;
	}

	/** The 1-based position of the column in the key. */
	public int getKeySeq() {
		return keySeq;
	}

	/** The foreign key name. */
	public String getFkName() {
		return fkName;
	}

	/** The referenced key name. */
	public String getPkName() {
		return pkName;
	}
}
