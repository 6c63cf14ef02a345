package SelneNor;

/**
 * Told about a result's life; nothing in the engine needs more than the type.
 */
public interface ResultListener {
}
