package SelneNor;

/**
 * An element of a query offered to a filter visitor.
 */
public interface QueryElement {
}
