package SelneNor;

/**
 * UPDATE table SET column = value, ... [WHERE ...].
 */
public class UpdateQuery extends SqlQuery {
	private NodeList<ColumnRef> columns = new NodeList<ColumnRef>();

	public UpdateQuery(SqlNode parent) {
		super(parent);
	}

	@Override
	public StatementType getType() {
		return StatementType.UPDATE;
	}

	/** The columns set, each with its value. */
	public NodeList<ColumnRef> getColumns() {
		return columns;
	}
}
