package SelneNor;

/**
 * Receives the items an operation emits, one at a time.
 */
public interface OutputCallback {

    void processItem(RssItem item) throws RegistryException;
}
