/*
 * Passes each new node a number from a static counter shared by every subclass, reports the node
 * as its own only child with rank 1, and keeps a disposed flag.
 */
package SelneNor;

abstract class AbstractSequencedNode extends BaseNode implements TreeNode {

	private static int instances = 0;

	public AbstractSequencedNode() {
		super(Integer.valueOf(instances++), 4, false);
	}

	private boolean disposed = false;

	@Override
	public TreeNode getChild(int index) {
		return index > 0 ? null : this;
	}

	@Override
	public int getRank() {
		return 1;
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		disposed = true;
	}
}
