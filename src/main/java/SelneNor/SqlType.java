package SelneNor;

/**
 * The type of a typed literal placeholder.
 */
public enum SqlType {
	STRING, NUMBER, BOOLEAN
}
