package SelneNor;

/**
 * A node of a SQL statement tree.
 */
public abstract class SqlNode {
	private SqlNode parent;

	protected SqlNode(SqlNode parent) {
		this.parent = parent;
	}

	public SqlNode getParent() {
		return parent;
	}
}
