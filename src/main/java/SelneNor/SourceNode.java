package SelneNor;

/**
 * A node of a lazily built data source tree.
 */
public interface SourceNode {

   /** True when the node and all its children are built. */
   boolean isComplete();
}
