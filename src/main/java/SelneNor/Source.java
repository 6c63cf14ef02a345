package SelneNor;

/**
 * A source of keyed rows.
 */
public interface Source {
}
