package SelneNor;

/**
 * An element of a statement's list (a column assignment of an INSERT).
 */
public interface SqlElement {
}
