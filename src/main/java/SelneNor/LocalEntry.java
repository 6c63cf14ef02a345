package SelneNor;

/**
 * An entry kept by the store itself and listed first.
 */
public interface LocalEntry extends StoreEntry {
}
