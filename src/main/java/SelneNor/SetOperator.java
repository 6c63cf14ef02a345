package SelneNor;

/**
 * The operator of a set query.
 */
public enum SetOperator {
	UNION, UNION_ALL, EXCEPT, INTERSECT
}
