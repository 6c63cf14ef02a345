package SelneNor;

/**
 * Another name of SelectQuery, as the DML statements build it.
 */
public class SelectNode extends SelectQuery {
	public SelectNode(SqlNode parent) {
		super(parent);
	}
}
