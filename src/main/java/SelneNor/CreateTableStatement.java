package SelneNor;

/**
 * Another name of CreateTableQuery, as the metadata cache builds it.
 */
public class CreateTableStatement extends CreateTableQuery {
	public CreateTableStatement(SqlNode parent) {
		super(parent);
	}

	public void setColumns(SqlNodeList<ColumnDefinition> columns) {
		setColumnDefinitions(columns);
	}
}
