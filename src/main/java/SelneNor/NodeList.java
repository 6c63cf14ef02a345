package SelneNor;

import java.util.ArrayList;

/**
 * A list of AST nodes.
 */
public class NodeList<T> extends ArrayList<T> {
	public NodeList() {
	}

	public NodeList(int capacity) {
		super(capacity);
	}
}
