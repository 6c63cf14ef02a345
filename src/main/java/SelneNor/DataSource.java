package SelneNor;

/**
 * A source of data.
 */
public interface DataSource {
}
