package SelneNor;

/**
 * Adds nothing to BaseNode.
 */
class PlaceholderNode extends BaseNode {

}
