package SelneNor;

/**
 * CREATE TABLE table (column type(size), ...).
 */
public class CreateTableQuery extends SqlQuery {
	private NodeList<? extends ColumnDef> columnDefinitions = new NodeList<ColumnDef>();

	public CreateTableQuery(SqlNode parent) {
		super(parent);
	}

	@Override
	public StatementType getType() {
		return StatementType.DDL;
	}

	public NodeList<? extends ColumnDef> getColumnDefinitions() {
		return columnDefinitions;
	}

	public void setColumnDefinitions(NodeList<? extends ColumnDef> columns) {
		this.columnDefinitions = columns;
	}
}
