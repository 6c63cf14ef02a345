package SelneNor;

/**
 * The JSON type a JsonPathBuilder writes a value as.
 */
public enum JsonValueType
{
	STRING
}
