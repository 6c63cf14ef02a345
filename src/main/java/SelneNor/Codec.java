package SelneNor;

/**
 * Turns a row of values into stored form and back.
 */
public interface Codec {
}
