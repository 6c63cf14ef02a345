package SelneNor;

/**
 * An entry whose coming and going is not announced.
 */
public interface InternalEntry extends StoreEntry {
}
