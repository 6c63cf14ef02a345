package SelneNor;

/**
 * A column offered to a filter visitor.
 */
public interface QueryColumn {
}
