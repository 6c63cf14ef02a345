package SelneNor;

/**
 * One column of a table's best row identifier (a row of getBestRowIdentifier).
 */
public class RowIdentifierInfo {
	private int scope;
	private String columnName;
	private int dataType;
	private String typeName;
	private int columnSize;
	private int decimalDigits;
	private int pseudoColumn;

	/**
	 * @param scope         the scope as in java.sql.DatabaseMetaData (bestRowTemporary ...)
	 * @param columnName    the column name
	 * @param dataType      the java.sql.Types code
	 * @param typeName      the type name
	 * @param columnSize    the size
	 * @param decimalDigits the scale
	 * @param pseudoColumn  as in java.sql.DatabaseMetaData (bestRowUnknown ...)
	 */
	public RowIdentifierInfo(int scope, String columnName, int dataType, String typeName, int columnSize, int decimalDigits, int pseudoColumn) {
		this.scope = scope;
		this.columnName = columnName;
		this.dataType = dataType;
		this.typeName = typeName;
		this.columnSize = columnSize;
		this.decimalDigits = decimalDigits;
		this.pseudoColumn = pseudoColumn;
	}

	/** The scope. */
	public int getScope() {
		return scope;
	}

	/** The column name. */
	public String getColumnName() {
		return columnName;
	}

	/** The java.sql.Types code. */
	public int getDataType() {
		return dataType;
	}

	/** The type name. */
	public String getTypeName() {
		return typeName;
	}

	/** The size. */
	public int getColumnSize() {
		return columnSize;
	}

	/** The scale. */
	public int getDecimalDigits() {
		return decimalDigits;
	}

	/** Whether the column is a pseudo column. */
	public int getPseudoColumn() {
		return pseudoColumn;
	}
}
