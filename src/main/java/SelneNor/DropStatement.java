package SelneNor;

/**
 * DROP <object type> name, e.g. DROP LOCAL VIEW v (object type "LOCAL VIEW").
 */
public class DropStatement extends SqlStatement {
	private String objectType;
	private TableName table;

	public DropStatement(String objectType, TableName table) {
		super(null);
		this.objectType = objectType;
		this.table = table;
	}

	@Override
	public StatementType getType() {
		return StatementType.DDL;
	}

	@Override
	public DropStatement getDrop() {
		return this;
	}

	public String getObjectType() {
		return objectType;
	}

	/** No column list for a DROP: null. */
	public NodeList<String> getColumns() {
		return null;
	}

	public TableName getTable() {
		return table;
	}
}
