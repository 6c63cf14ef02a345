package SelneNor;

/**
 * A child node of a data source tree.
 */
public interface ChildSource extends SourceNode {
}
