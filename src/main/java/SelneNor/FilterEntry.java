package SelneNor;

/**
 * A query part a filter visitor accepted.
 */
public interface FilterEntry {
}
