package SelneNor;

/**
 * The two database kinds this code tells apart.
 */
public enum DatabaseType
{
	MySQL,
	TDS
}
