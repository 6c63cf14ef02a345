package SelneNor;

/**
 * Supplies the connection property definitions as one flat array of fixed-size records.
 */
public interface PropertyProvider {

    String[] getConnectionProperties();
}
