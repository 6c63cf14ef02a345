package SelneNor;

/**
 * ALTER VIEW name [(columns)] AS select.
 */
public class AlterStatement extends CreateStatement {
	public AlterStatement(TableName table, NodeList<String> columns, String definition) {
		super(table, columns, definition);
	}

	@Override
	public CreateStatement getCreate() {
		return null;
	}

	@Override
	public AlterStatement getAlter() {
		return this;
	}
}
