package SelneNor;

/**
 * A parsed SQL statement. The get* accessors return the statement as the kind asked for, or null
 * when it is of another kind.
 */
public abstract class SqlStatement extends SqlNode {
	protected SqlStatement(SqlNode parent) {
		super(parent);
	}

	/** The kind of the statement. */
	public abstract StatementType getType();

	public SelectQuery getSelect() {
		return null;
	}

	public CreateStatement getCreate() {
		return null;
	}

	public AlterStatement getAlter() {
		return null;
	}

	public DropStatement getDrop() {
		return null;
	}
}
