package SelneNor;

/**
 * Base of a tree node with an identifier, a kind and a leaf flag.
 */
public class BaseNode {
	private final Object id;
	private final int kind;
	private final boolean leaf;

	/** A node without identifier. */
	public BaseNode() {
		this(null, 0, false);
	}

	/**
	 * @param id   the identifier
	 * @param kind the node kind
	 * @param leaf true when the node has no children
	 */
	public BaseNode(Object id, int kind, boolean leaf) {
		this.id = id;
		this.kind = kind;
		this.leaf = leaf;
	}

	/** The identifier. */
	public Object getId() {
		return id;
	}

	/** The node kind. */
	public int getKind() {
		return kind;
	}
}
