package SelneNor;

/**
 * How tables are listed for a meta query.
 */
public class TableListOptions {
	public boolean includeSystemTables;
	public boolean expandCatalogSchemas;
	public boolean sortTables;
}
