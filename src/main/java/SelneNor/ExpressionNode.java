package SelneNor;

/**
 * A node of a SQL expression tree.
 */
public interface ExpressionNode {
}
