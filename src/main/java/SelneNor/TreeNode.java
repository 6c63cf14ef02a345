package SelneNor;

/**
 * A node of a tree: its children by index, its rank and whether it was disposed.
 */
interface TreeNode
{
	TreeNode getChild(int index);

	int getRank();

	boolean isDisposed();
}
