package SelneNor;

/**
 * The operator of a comparison.
 */
public enum Operator {
	EQUAL, NOT_EQUAL, BIGGER, BIGGER_EQUAL, SMALLER, SMALLER_EQUAL, IN, NOT_IN, LIKE, NOT_LIKE, IS, IS_NOT, CONTAINS
}
