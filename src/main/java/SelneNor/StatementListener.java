package SelneNor;

/**
 * Told about a statement's execution; nothing in the engine needs more than the type.
 */
public interface StatementListener {
}
