package SelneNor;

/**
 * CREATE VIEW name [(columns)] AS select.
 */
public class CreateStatement extends SqlStatement {
	private TableName table;
	private NodeList<String> columns;
	private String definition;

	public CreateStatement(TableName table, NodeList<String> columns, String definition) {
		super(null);
		this.table = table;
		this.columns = columns;
		this.definition = definition;
	}

	@Override
	public StatementType getType() {
		return StatementType.DDL;
	}

	@Override
	public CreateStatement getCreate() {
		return this;
	}

	public boolean isView() {
		return true;
	}

	/** The column names given after the view name, or null. */
	public NodeList<String> getColumns() {
		return columns;
	}

	public TableName getTable() {
		return table;
	}

	/** The SELECT text of the view. */
	public String getDefinition() {
		return definition;
	}
}
