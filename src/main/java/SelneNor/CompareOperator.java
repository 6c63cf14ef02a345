package SelneNor;

/**
 * The comparison of a bound filter value.
 */
public enum CompareOperator
{
	EQUAL
}
