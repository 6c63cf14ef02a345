package SelneNor;

/**
 * Something connection property values can be put into.
 */
public interface PropertySink {

    void put(String name, Object value);
}
