package SelneNor;

/**
 * How a result starts fetching its rows.
 */
public enum FetchMode {
	DEFAULT
}
