package SelneNor;

/**
 * An expression offered to a filter visitor.
 */
public interface QueryExpression {
}
