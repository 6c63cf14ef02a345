package SelneNor;

/**
 * Another name of DeleteQuery, as the DML statements build it.
 */
public class DeleteNode extends DeleteQuery {
	public DeleteNode(SqlNode parent) {
		super(parent);
	}
}
