package SelneNor;

/**
 * Which kinds of metadata a store shares across catalogs and schemas.
 */
public class ScopeConfig {
	public boolean globalSchemas;
	public boolean globalTables;
	public boolean globalProcedures;
	public boolean globalColumns;
	public boolean globalParameters;
	public boolean globalIndexes;
}
