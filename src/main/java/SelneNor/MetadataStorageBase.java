package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A store of cached metadata: get* answers null when nothing is cached, an empty array when the
 * entry is cached as empty, else the cached rows; put* stores what the data source answered.
 */
public abstract class MetadataStorageBase {
	/** The settings and the cache database of the store. */
	protected final StorageConfig owner;
	/** The log, null when there is none. */
	protected Logger logger;
	/** Whether catalogs are told apart (else the default catalog is used). */
	protected boolean catalogFilter = true;
	/** Whether schemas are told apart (else the default schema is used). */
	protected boolean schemaFilter = true;
	/** The table types a getTables without types stands for. */
	protected List<String> allTableTypes = new ArrayList<String>(Arrays.asList("TABLE", "VIEW", "SYSTEM TABLE"));
	/** The table types the store keeps. */
	protected String[] tableTypes = {"TABLE", "VIEW", "SYSTEM TABLE"};

	protected MetadataStorageBase(StorageConfig config) {
		this.owner = config;
		this.logger = config == null ? null : config.getLogger();
	}

	/** The catalog of a request: the given one, else the default catalog. */
	public String combineCatalog(String catalog) {
		return catalog != null ? catalog : owner.getString("catalog");
	}

	/** The schema of a request: the given one, else the default schema. */
	public String combineSchema(String schema) {
		return schema != null ? schema : owner.getString("schema");
	}

	/** Gets the store ready. */
	public void initialize() throws Exception {
	}

	public abstract void shutdown() throws Exception;

	public abstract void invalidate(String catalog, String schema, String table, String objectType, String subType) throws Exception;

	public abstract void invalidateAll() throws Exception;

	public abstract CatalogInfo[] getCatalogs() throws Exception;

	public abstract SchemaInfo[] getSchemas(String catalog) throws Exception;

	public abstract TableInfo[] getTables(String catalog, String schema, String tableName, String[] tableType) throws Exception;

	public abstract ProcedureInfo[] getProcedures(String catalog, String schema, String objectName) throws Exception;

	public abstract ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception;

	public abstract ProcedureParamInfo[] getProcedureParams(String catalog, String schema, String objectName) throws Exception;

	public abstract IndexInfo[] getIndexes(String catalog, String schema, String table) throws Exception;

	public abstract ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table) throws Exception;

	public abstract SequenceInfo[] getSequences(String catalog, String schema, String table, int direction) throws Exception;

	public abstract void putCatalogs(CatalogInfo[] catalogs) throws Exception;

	public abstract void putSchemas(String catalog, SchemaInfo[] schemas) throws Exception;

	public abstract void putTables(String catalog, String schema, String tablePattern, String[] tableType, TableInfo[] tables) throws Exception;

	public abstract void putProcedures(String catalog, String schema, String objectPattern, ProcedureInfo[] procedures) throws Exception;

	public abstract void putColumns(String catalog, String schema, String table, ColumnInfo[] columns) throws Exception;

	public abstract void putProcedureParams(String catalog, String schema, String objectName, ProcedureParamInfo[] params) throws Exception;

	public abstract void putIndexes(String catalog, String schema, String table, IndexInfo[] indexes) throws Exception;

	public abstract void putForeignKeys(String catalog, String schema, String table, ForeignKeyInfo[] fkeys) throws Exception;

	public abstract void putSequences(String catalog, String schema, String objectName, int direction, SequenceInfo[] sequences) throws Exception;

	public abstract long getCacheVersion();

	public abstract Object getLock(String objType, String catalog, String schema, String objName) throws Exception;

	public abstract Object getSharedLock(String objType, String catalog, String schema, String objName) throws Exception;

	public abstract void putTable(TableInfo table) throws Exception;

	public abstract void putTableColumns(QualifiedName tableName, ColumnInfo[] columns) throws Exception;
}
