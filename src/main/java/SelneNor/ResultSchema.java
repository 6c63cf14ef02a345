package SelneNor;

/**
 * The result columns of a prepared statement.
 */
public class ResultSchema {
	private ColumnInfo[] columns;

	public ResultSchema(ColumnInfo[] columns) {
		this.columns = columns;
	}

	public ColumnInfo[] getColumns() {
		return columns;
	}
}
