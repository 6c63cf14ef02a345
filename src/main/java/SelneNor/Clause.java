package SelneNor;

/**
 * The clause a client filter belongs to.
 */
public enum Clause {
	Where, Having
}
