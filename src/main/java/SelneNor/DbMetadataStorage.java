/*
 * Caches database metadata in cache tables: catalogs, schemas, tables and procedures share one
 * object table told apart by an ObjectType column, while columns, procedure parameters and indexes
 * each have their own table. A status table records whether a list was stored in full ("F") or is
 * known to be empty ("E"). Each get method reads rows first and then falls back to the status row,
 * returning null when the caller must fetch from the source. Each put method deletes old rows,
 * batch-inserts new ones and rewrites the status inside one committed transaction. initialize must
 * run first, because it builds the lock key and creates any missing cache tables.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Works in one of two connection modes. With pooling, each operation opens its own connection and
 * closes it on release. Without pooling, one read connection and one transactional connection are
 * created lazily, kept in fields and shared by every call until shutdown.
 */
final class DbMetadataStorage
  extends MetadataStorageBase
{
  /**
   * Shared by all instances in the JVM and keyed by cacheKey, so storages built on the same
   * connection information get the same CacheScope and lock on the same monitor objects. Hashtable
   * rejects null keys, which is why cacheKey has to be set before getLock runs.
   */
  private static Hashtable<String, CacheScope> scopeCache = new Hashtable<>();
  private final StatusTable statusTable;
  private final ObjectMetadataTable objectTable;
  private final ColumnMetadataTable columnTable;
  private final ProcedureParamTable procParamTable;
  private final IndexMetadataTable indexTable;
  /**
   * Field initializers run right after the base constructor returns, so these read the cache
   * catalog and schema from this.owner as the base constructor left it. Both values go unchanged
   * into every cache table name built in the constructor.
   */
  private String cacheCatalog = this.owner.getString("cachecatalog");
  private String cacheSchema = this.owner.getString("cacheschema");
  /**
   * Read once in the constructor from the CacheDbHasPoolingEnabled setting, false by default, and
   * never changed afterwards. Because it never changes, each get/release pair below agrees on
   * whether a connection is per-call or shared.
   */
  private boolean poolingEnabled;
  /**
   * Used only when pooling is off: created on the first read under the ROOT lock, then reused for
   * all reads until shutdown closes it.
   */
  private DbConnection cachedConnection;
  /**
   * Used only when pooling is off: the single connection with auto-commit disabled. It is created
   * lazily under the ROOT lock, and each put and invalidate call commits or rolls back on it.
   */
  private DbConnection txnConnection;
  /**
   * Resolved lazily by getLock or getSharedLock from scopeCache, then kept for the lifetime of the
   * instance.
   */
  private CacheScope scope;
  /**
   * Built in initialize from the owner's connection information and used as the scopeCache key. It
   * stays null until initialize runs.
   */
  protected String cacheKey;
  
  public DbMetadataStorage(StorageConfig storeConfig, String plugin)
  {
    super(storeConfig);
    
    this.poolingEnabled = this.owner.getBoolean("CacheDbHasPoolingEnabled", false);
    
    // A plugin name prefixes every cache table: plugin "crm" gives "crm_sys_metadata_status". A
    // null or empty plugin leaves the bare names, so different plugins keep separate cache tables
    // in the same catalog and schema.
    String prefix = OperatingSystemUtil.isEmpty(plugin) ? "" : plugin + "_";
    
    this.statusTable = new StatusTable(new QualifiedName(this.cacheCatalog, this.cacheSchema, prefix + "sys_metadata_status"));
    
    this.columnTable = new ColumnMetadataTable(new QualifiedName(this.cacheCatalog, this.cacheSchema, prefix + "sys_metadata_columns"));
    
    this.objectTable = new ObjectMetadataTable(new QualifiedName(this.cacheCatalog, this.cacheSchema, prefix + "sys_metadata_objects"));
    
    this.indexTable = new IndexMetadataTable(new QualifiedName(this.cacheCatalog, this.cacheSchema, prefix + "sys_metadata_indexes"));
    
    this.procParamTable = new ProcedureParamTable(new QualifiedName(this.cacheCatalog, this.cacheSchema, prefix + "sys_metadata_spparams"));
    
    this.cachedConnection = null;
    this.txnConnection = null;
  }
  
  /**
   * Returns the connection for read queries. In pooled mode the caller gets a fresh open
   * connection that releaseCachedConnection closes. Otherwise the shared connection is returned
   * and release does nothing, so callers pair the two calls in try/finally.
   */
  private DbConnection getCachedConnection()
    throws Exception
  {
    if (this.poolingEnabled)
    {
      DbConnection connection = this.owner.createConnection(true);
      connection.open();
      return connection;
    }
    // Creation is checked twice. The outer test skips the lock on the common path, and the inner
    // test stops a thread that waited on the lock from opening a second connection.
    if (this.cachedConnection == null) {
      // getLock looks up cacheKey, so in non-pooled mode the first call here must come after
      // initialize has built the key. Otherwise the Hashtable lookup receives a null key and
      // throws NullPointerException.
      synchronized (getLock("ROOT", null, null, null))
      {
        if (this.cachedConnection == null)
        {
          this.cachedConnection = this.owner.createConnection(true);
          this.cachedConnection.open();
        }
      }
    }
    return this.cachedConnection;
  }
  
  /**
   * Closes only per-call connections. The shared non-pooled connection outlives the call and is
   * closed in shutdown.
   */
  private void releaseCachedConnection(DbConnection connection)
    throws Exception
  {
    if (this.poolingEnabled) {
      connection.close();
    }
  }
  
  /**
   * Write-side counterpart of getCachedConnection. Pooled mode opens a new transactional
   * connection per call; otherwise one connection is opened once under the ROOT lock and shared. A
   * shared connection also shares its open transaction, so each write path below ends in commit or
   * rollback before the connection is released.
   */
  private DbConnection getTransactionalConnection()
    throws Exception
  {
    if (this.poolingEnabled) {
      return openTransactionalConnection();
    }
    if (this.txnConnection == null) {
      synchronized (getLock("ROOT", null, null, null))
      {
        if (this.txnConnection == null) {
          this.txnConnection = openTransactionalConnection();
        }
      }
    }
    return this.txnConnection;
  }
  
  /**
   * Opens a write connection that must support transactions, then turns auto-commit off. A failure
   * to connect, a missing transaction capability or a failing auto-commit call each becomes a
   * RegistryException. The connection is closed whenever it is not handed back.
   */
  private DbConnection openTransactionalConnection()
    throws Exception
  {
    DbConnection connection = null;
    // Stays true until auto-commit has been disabled. The finally block therefore closes a
    // connection that opened but then failed the transaction check or the auto-commit call. On
    // success the connection is left open for the caller.
    boolean needDestroy = true;
    DbConnection result;
    try
    {
      try
      {
        connection = this.owner.createConnection(true);
        connection.open();
      }
      catch (Exception ex)
      {
        throw new RegistryException("DbMetadataStorage", "Error while connect to the write realDb: " + OperatingSystemUtil.describe(ex), ex);
      }
      // Without transactions the delete-then-insert steps of each put could not be rolled back
      // together. The storage therefore refuses to run on such a database, logging the reason
      // before throwing.
      if (!connection.getInfo().supportsTransactions)
      {
        String msg = "The realDB doesn't support transaction! The metadata cache failed!";
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", msg);
        }
        throw new RegistryException("DbMetadataStorage", msg);
      }
      try
      {
        // Auto-commit has to be off so that each put's delete, insert and status steps become
        // visible together at its explicit commit.
        connection.setAutoCommit(false);
        needDestroy = false;
        result = connection;
      }
      catch (Exception ex)
      {
        throw new RegistryException("DbMetadataStorage", "Unable to disable the auto-commit feature. " + OperatingSystemUtil.describe(ex), ex);
      }
    }
    finally
    {
      if ((needDestroy) && (connection != null)) {
        connection.close();
      }
    }
    return result;
  }
  
  private void releaseTransactionalConnection(DbConnection connection)
    throws Exception
  {
    if (this.poolingEnabled) {
      connection.close();
    }
  }
  
  /**
   * Must be called before any read, write or lock call. The cache key is built first, because
   * getCachedConnection may call getLock, which looks the key up. Then any of the five cache
   * tables that cannot be found in the cache database is created.
   */
  @Override
  public void initialize()
    throws Exception
  {
    super.initialize();
    
    CacheKeyBuilder key = new CacheKeyBuilder();
    // Only the owner's connection information goes into the key, so every storage pointed at the
    // same source connection shares one lock scope through scopeCache.
    key.append(((OwnerContext)this.owner).getConnectionInfo());
    
    this.cacheKey = key.build();
    // Holding this instance's monitor makes two concurrent initialize calls on the same object run
    // the table check one after the other.
    synchronized (this)
    {
      DbConnection connection = getCachedConnection();
      try
      {
        // All five tables are handed over; createMissingTables decides per table whether it must
        // be created.
        MetadataTable[] tables = { this.statusTable, this.objectTable, this.columnTable, this.procParamTable, this.indexTable };
        
        createMissingTables(connection, tables);
      }
      finally
      {
        releaseCachedConnection(connection);
      }
    }
  }
  
  /**
   * Pooled mode keeps no connections between calls, so there is nothing to close. Otherwise each
   * shared connection that was opened is closed under the ROOT lock.
   */
  @Override
  public void shutdown()
    throws Exception
  {
    if (this.poolingEnabled) {
      return;
    }
    if (this.cachedConnection != null) {
      synchronized (getLock("ROOT", null, null, null))
      {
        this.cachedConnection.close();
      }
    }
    if (this.txnConnection != null) {
      synchronized (getLock("ROOT", null, null, null))
      {
        this.txnConnection.close();
      }
    }
  }
  
  /**
   * Forgets cached metadata inside one transaction. objectType "ROOT" empties all five cache
   * tables. "TABLE" clears one table's columns, its indexes or both, chosen by subType ("COLUMNS",
   * "INDEXES" or "*"), together with their status rows. Any other objectType or subType changes
   * nothing and only commits.
   */
  @Override
  public void invalidate(String catalog, String schema, String table, String objectType, String subType)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      // Each drop handle is a DELETE with no WHERE clause, so the tables keep their structure and
      // lose every row, status rows included. Afterwards every get method reports a miss (null)
      // until data is put again.
      if (objectType.equals("ROOT"))
      {
        QueryExecution statement = this.statusTable.getDropHandle();
        try
        {
          statement.execute(connection);
        }
        finally
        {
          statement.close();
        }
        QueryExecution statement4 = this.objectTable.getDropHandle();
        try
        {
          statement4.execute(connection);
        }
        finally
        {
          statement4.close();
        }
        QueryExecution statement3 = this.columnTable.getDropHandle();
        try
        {
          statement3.execute(connection);
        }
        finally
        {
          statement3.close();
        }
        QueryExecution statement5 = this.indexTable.getDropHandle();
        try
        {
          statement5.execute(connection);
        }
        finally
        {
          statement5.close();
        }
        QueryExecution statement6 = this.procParamTable.getDropHandle();
        try
        {
          statement6.execute(connection);
        }
        finally
        {
          statement6.close();
        }
      }
      else if (objectType.equals("TABLE"))
      {
        // A TABLE invalidation without a subType is rejected with an error from Errors.create, and
        // the catch block below rolls the transaction back.
        if (subType == null) {
          throw Errors.create("DbMetadataStorage", "Not Support.", new Object[0]);
        }
        if (subType.equals("*"))
        {
          // Passing null arrays makes storeColumns and storeIndexes delete this table's rows and
          // status rows without writing a new status. Later gets therefore return null rather than
          // an empty array.
          storeColumns(connection, catalog, schema, table, null);
          storeIndexes(connection, catalog, schema, table, null);
        }
        else if (subType.equals("INDEXES"))
        {
          storeIndexes(connection, catalog, schema, table, null);
        }
        else if (subType.equals("COLUMNS"))
        {
          storeColumns(connection, catalog, schema, table, null);
        }
      }
      connection.commit();
    }
    catch (Exception ex)
    {
      // Any failure is logged, the transaction is rolled back and the original exception is
      // rethrown. A rollback failure is only logged, so it does not replace the first error.
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert IndexInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      // Closes the connection only in pooled mode. The shared connection stays open, with its
      // transaction already ended by the commit or rollback above.
      releaseTransactionalConnection(connection);
    }
  }
  
  @Override
  public void invalidateAll()
    throws Exception
  {
    // On the ROOT path catalog, schema and table are never looked at, so this empties every cache
    // table.
    invalidate(null, null, null, "ROOT", "*");
  }
  
  /**
   * Returns the cached catalogs; an empty array when the status says the list is known to be
   * empty; or null when nothing is known and the caller must ask the source database.
   */
  @Override
  public CatalogInfo[] getCatalogs()
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      QueryExecution statement = this.objectTable.selectCatalogs();
      try
      {
        ResultRows rs = statement.execute(connection);
        
        // readCatalogs checks the first row's CreateTime and throws ExpiredException when it is
        // too old. The exception leaves this method after the statement and connection have been
        // released by the finally blocks.
        CatalogInfo[] catalogs = this.objectTable.readCatalogs(rs);
        if ((catalogs != null) && (catalogs.length > 0)) {
          return catalogs;
        }
      }
      finally
      {
        statement.close();
      }
      String statusCode = null;
      // With the Catalogs feature on, the global status row is read through readStatusByType. For
      // catalogs both branches query ROOT/CATALOG with null catalog, schema and name, so they
      // select the same row.
      if (FeatureFlags.isEnabled(this.owner, "Catalogs")) {
        statusCode = readStatusByType(connection, "Catalogs", null, null);
      } else {
        statusCode = readStatus(connection, null, null, null, "ROOT", "CATALOG");
      }
      // No rows were found, so the status decides. "E" means an empty list was stored; "F" or no
      // status row at all both fall through to null.
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new CatalogInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * Same lookup order as getCatalogs, scoped by catalog. Schema rows are read for that catalog (or
   * for every catalog when it is null), then the CATALOG/SCHEMA status. readStatus also matches
   * that status when it was stored with a null catalog.
   */
  @Override
  public SchemaInfo[] getSchemas(String catalog)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      QueryExecution statement = this.objectTable.selectSchemas(catalog);
      try
      {
        ResultRows rs = statement.execute(connection);
        
        SchemaInfo[] Schemas = this.objectTable.readSchemas(rs);
        if ((Schemas != null) && (Schemas.length > 0)) {
          return Schemas;
        }
      }
      finally
      {
        statement.close();
      }
      String statusCode = null;
      if (FeatureFlags.isEnabled(this.owner, "Schemas")) {
        statusCode = readStatusByType(connection, "Schemas", null, null);
      } else {
        statusCode = readStatus(connection, catalog, null, null, "CATALOG", "SCHEMA");
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new SchemaInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * Unlike the other readers, this checks the status before reading any rows, because one call may
   * span several table types and each type has its own SCHEMA status row. The combined status
   * picks the path: nothing known, a full list stored, or known empty.
   */
  @Override
  public TableInfo[] getTables(String catalog, String schema, String tableName, String[] tableType)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      // putTables applies the same combineCatalog and combineSchema calls when it writes the
      // status, so the key read here matches the key written there.
      String tblCat = combineCatalog(catalog);
      String tblSchem = combineSchema(schema);
      // A null type filter means every type in allTableTypes. putTables expands a null filter the
      // same way before writing one status row per type.
      if (tableType == null) {
        tableType = allTableTypes.toArray(new String[allTableTypes.size()]);
      }
      String statusCode = null;
      // Folds the per-type statuses with combineStatus. For types TABLE and VIEW, statuses "F" and
      // "E" give "F", statuses "E" and "E" give "E", and a missing row for the last type gives
      // null.
      for (int i = 0; i < tableType.length; i++) {
        statusCode = combineStatus(statusCode, readStatus(connection, tblCat, tblSchem, null, "SCHEMA", tableType[i]));
      }
      // No full list is known for these types. A request for all tables (null tableName) is a
      // miss. A named table may still have been stored on its own, because putTable writes rows
      // without touching the status, so the rows are checked.
      if (statusCode == null)
      {
        if (tableName == null) {
          return null;
        }
        QueryExecution statement = this.objectTable.selectTables(tblCat, tblSchem, tableName, tableType);
        try
        {
          ResultRows rs = statement.execute(connection);
          
          TableInfo[] tables = this.objectTable.readTables(rs);
          if ((tables != null) && (tables.length > 0)) {
            return tables;
          }
        }
        finally
        {
          statement.close();
        }
        return null;
      }
      // A full list was stored, so the query result is the answer, including an empty array when
      // the name or types match no cached row.
      if (OperatingSystemUtil.textEquals("F", statusCode))
      {
        QueryExecution statement = this.objectTable.selectTables(tblCat, tblSchem, tableName, tableType);
        try
        {
          ResultRows rs = statement.execute(connection);
          
          return this.objectTable.readTables(rs);
        }
        finally
        {
          statement.close();
        }
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new TableInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * Rows are read first, then the SCHEMA/PROCEDURE status for the catalog and schema. objectName
   * narrows only the row query, so a status stored for the whole schema answers "E" for any single
   * name in it.
   */
  @Override
  public ProcedureInfo[] getProcedures(String catalog, String schema, String objectName)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      String tblCat = combineCatalog(catalog);
      String tblSchem = combineSchema(schema);
      QueryExecution statement = this.objectTable.selectProcedures(tblCat, tblSchem, objectName);
      try
      {
        ResultRows rs = statement.execute(connection);
        
        ProcedureInfo[] procedures = this.objectTable.readProcedures(rs);
        if ((procedures != null) && (procedures.length > 0)) {
          return procedures;
        }
      }
      finally
      {
        statement.close();
      }
      String statusCode = null;
      if (FeatureFlags.isEnabled(this.owner, "Procedures")) {
        statusCode = readStatusByType(connection, "Procedures", null, null);
      } else {
        statusCode = readStatus(connection, tblCat, tblSchem, null, "SCHEMA", "PROCEDURE");
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new ProcedureInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * The columns are read and the statement closed before the status lookup runs on the same
   * connection. Non-empty rows return at once. On "F" the columns already read are returned, which
   * at that point is an empty array.
   */
  @Override
  public ColumnInfo[] getColumns(String catalog, String schema, String table)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      String tblCat = combineCatalog(catalog);
      String tblSchem = combineSchema(schema);
      QueryExecution statement = this.columnTable.selectByTable(tblCat, tblSchem, table);
      ColumnInfo[] columns;
      try
      {
        ResultRows rs = statement.execute(connection);
        
        columns = this.columnTable.readColumns(rs);
      }
      finally
      {
        statement.close();
      }
      if ((columns != null) && (columns.length > 0)) {
        return columns;
      }
      String statusCode = null;
      if (FeatureFlags.isEnabled(this.owner, "Columns")) {
        statusCode = readStatusByType(connection, "Columns", null, null);
      } else {
        statusCode = readStatus(connection, tblCat, tblSchem, table, "TABLE", "COLUMNS");
      }
      if (OperatingSystemUtil.textEquals("F", statusCode)) {
        return columns;
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new ColumnInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * Parameters of one procedure. The status row is keyed by catalog, schema and procedure name
   * under PROCEDURE/PROCEDUREPARAMETERS; with the SPParameters feature on, the global row is read
   * instead.
   */
  @Override
  public ProcedureParamInfo[] getProcedureParams(String catalog, String schema, String objectName)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      String tblCat = combineCatalog(catalog);
      String tblSchem = combineSchema(schema);
      QueryExecution statement = this.procParamTable.selectByProcedure(tblCat, tblSchem, objectName);
      try
      {
        ResultRows rs = statement.execute(connection);
        
        ProcedureParamInfo[] columns = this.procParamTable.readParams(rs);
        if ((columns != null) && (columns.length > 0)) {
          return columns;
        }
      }
      finally
      {
        statement.close();
      }
      String statusCode = null;
      if (FeatureFlags.isEnabled(this.owner, "SPParameters")) {
        statusCode = readStatusByType(connection, "SPParameters", null, null);
      } else {
        statusCode = readStatus(connection, tblCat, tblSchem, objectName, "PROCEDURE", "PROCEDUREPARAMETERS");
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new ProcedureParamInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  /**
   * Rows are read first, then the TABLE/INDEXES status for this table, or the global one when the
   * Indexes feature is on. Only "E" turns an empty result into an empty array.
   */
  @Override
  public IndexInfo[] getIndexes(String catalog, String schema, String table)
    throws Exception
  {
    DbConnection connection = getCachedConnection();
    try
    {
      String tblCat = combineCatalog(catalog);
      String tblSchem = combineSchema(schema);
      QueryExecution statement = this.indexTable.selectByTable(tblCat, tblSchem, table);
      try
      {
        ResultRows rs = statement.execute(connection);
        
        IndexInfo[] indexes = this.indexTable.readIndexes(rs);
        if ((indexes != null) && (indexes.length > 0)) {
          return indexes;
        }
      }
      finally
      {
        statement.close();
      }
      String statusCode = null;
      if (FeatureFlags.isEnabled(this.owner, "Indexes")) {
        statusCode = readStatusByType(connection, "Indexes", null, null);
      } else {
        statusCode = readStatus(connection, tblCat, tblSchem, table, "TABLE", "INDEXES");
      }
      if (OperatingSystemUtil.textEquals("E", statusCode)) {
        return new IndexInfo[0];
      }
      return null;
    }
    finally
    {
      releaseCachedConnection(connection);
    }
  }
  
  @Override
  public ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table)
    throws Exception
  {
    // Foreign keys are never cached: this always reports a known-empty list, and putForeignKeys
    // discards its input.
    return new ForeignKeyInfo[0];
  }
  
  @Override
  public SequenceInfo[] getSequences(String catalog, String schema, String table, int direction)
    throws Exception
  {
    // Sequences are treated like foreign keys: the result is always an empty array and nothing is
    // ever stored.
    return new SequenceInfo[0];
  }
  
  /**
   * Replaces the whole cached catalog list in one transaction: lock, delete every CATALOG row,
   * batch-insert, rewrite the status, unlock, commit. A null or empty array stores status "E", so
   * later reads return an empty array instead of a miss.
   */
  @Override
  public void putCatalogs(CatalogInfo[] catalogs)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.objectTable.getTableInfo());
      // Locking the status and object tables keeps other writers out during the
      // delete-then-insert. The cast sits inside the try, so a failed lock or a connection that is
      // not an ExtendedConnection is ignored and the write goes on.
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      // Old catalog rows are removed first, so the new list replaces the old one rather than
      // adding to it.
      QueryExecution statement = this.objectTable.deleteCatalogs();
      try
      {
        statement.execute(connection);
      }
      finally
      {
        statement.close();
      }
      if ((catalogs != null) && (catalogs.length > 0))
      {
        QualifiedStatement insert = this.objectTable.catalogInsertSpec();
        // Rows are inserted only through the batch API. When the connection is not a
        // BatchConnection, no catalog rows are written, but the status below is still set.
        if ((connection instanceof BatchConnection))
        {
          // The four parameters line up with catalogInsert's @p0..@p3: position, name, serialized
          // info and CreateTime. Their type codes are the ones this class pairs with Integer,
          // String and TimeValue values when reading. The timestamp is taken once, so every row in
          // the batch shares it.
          BindParam p0 = new BindParam("p0", 4, null);
          BindParam p1 = new BindParam("p1", 12, null);
          BindParam p2 = new BindParam("p2", 12, null);
          BindParam p3 = new BindParam("p3", 93, TimeValue.now());
          
          BindParams insertParams = new BindParams(4);
          insertParams.add(p0);
          insertParams.add(p1);
          insertParams.add(p2);
          insertParams.add(p3);
          
          BatchConnection batchConnect = (BatchConnection)connection;
          
          Serializer serializer = new Serializer();
          for (int i = 0; i < catalogs.length; i++)
          {
            // Index is the 1-based position in the input array. The catalog select orders by
            // Index, so readCatalogs returns catalogs in the order they were given.
            p0.setValue(Integer.valueOf(1 + i));
            p1.setValue(catalogs[i].getName());
            p2.setValue(serializer.serialize(catalogs[i]));
            
            // The same BindParam objects are re-set on each pass, so addBatch has to capture their
            // current values per row. clearBatch runs in finally so that a failed execute leaves
            // no queued rows behind on a shared connection.
            batchConnect.addBatch(insert, insertParams);
          }
          try
          {
            batchConnect.executeBatch();
          }
          finally
          {
            batchConnect.clearBatch();
          }
        }
      }
      List<String> objTypes = new ArrayList<>();
      objTypes.add("Catalogs");
      
      // queryStatuses builds a DELETE. This one removes the ROOT status rows with null catalog,
      // schema and name whose SubType is listed in objTypes, before the new status is inserted.
      QueryExecution statement2 = this.statusTable.queryStatusesByList(null, null, null, "ROOT", objTypes);
      try
      {
        statement2.execute(connection);
      }
      finally
      {
        statement2.close();
      }
      // Three catalogs give "F"; an empty or null array gives "E".
      String statusCode = (catalogs == null) || (catalogs.length <= 0) ? "E" : "F";
      QueryExecution statement3 = this.statusTable.insertStatus(null, null, null, "ROOT", "CATALOG", statusCode);
      try
      {
        statement3.execute(connection);
      }
      finally
      {
        statement3.close();
      }
      // Unlock errors are ignored just like lock errors. The commit that follows makes the delete,
      // inserts and status change visible together.
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert CatalogInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Replaces the schemas of one catalog (of every catalog when catalog is null), using the same
   * lock, delete, insert, status and commit steps as putCatalogs. The status is keyed
   * CATALOG/SCHEMA.
   */
  @Override
  public void putSchemas(String catalog, SchemaInfo[] schemas)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.objectTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      QueryExecution statement = this.objectTable.deleteSchemas(catalog);
      try
      {
        statement.execute(connection);
      }
      finally
      {
        statement.close();
      }
      if ((schemas != null) && (schemas.length > 0))
      {
        QualifiedStatement insert = this.objectTable.schemaInsertSpec();
        if ((connection instanceof BatchConnection))
        {
          BindParam p0 = new BindParam("p0", 4, null);
          BindParam p1 = new BindParam("p1", 12, null);
          BindParam p2 = new BindParam("p2", 12, null);
          BindParam p3 = new BindParam("p3", 12, null);
          BindParam p4 = new BindParam("p4", 93, TimeValue.now());
          
          BindParams insertParams = new BindParams(5);
          insertParams.add(p0);
          insertParams.add(p1);
          insertParams.add(p2);
          insertParams.add(p3);
          insertParams.add(p4);
          
          BatchConnection batchConnect = (BatchConnection)connection;
          
          Serializer serializer = new Serializer();
          for (int i = 0; i < schemas.length; i++)
          {
            // Each row's CatalogName comes from the SchemaInfo itself. The catalog argument only
            // scopes the delete and the status row.
            p0.setValue(Integer.valueOf(1 + i));
            p1.setValue(schemas[i].getCatalogName());
            p2.setValue(schemas[i].getName());
            p3.setValue(serializer.serialize(schemas[i]));
            
            batchConnect.addBatch(insert, insertParams);
          }
          try
          {
            batchConnect.executeBatch();
          }
          finally
          {
            batchConnect.clearBatch();
          }
        }
      }
      String catalogName;
      // With the "Schemas" flag on, the status row is written with a NULL catalog, so it covers
      // every catalog.
      if (FeatureFlags.isEnabled(this.owner, "Schemas")) {
        catalogName = null;
      } else {
        catalogName = combineCatalog(catalog);
      }
      List<String> objTypes = new ArrayList<>();
      objTypes.add("SCHEMA");
      
      QueryExecution statement2 = this.statusTable.queryStatusesByList(catalogName, null, null, "CATALOG", objTypes);
      try
      {
        statement2.execute(connection);
      }
      finally
      {
        statement2.close();
      }
      // At least one schema gives "F"; null or empty input gives "E".
      String statusCode = (schemas == null) || (schemas.length <= 0) ? "E" : "F";
      QueryExecution statement3 = this.statusTable.insertStatus(catalogName, null, null, "CATALOG", "SCHEMA", statusCode);
      try
      {
        statement3.execute(connection);
      }
      finally
      {
        statement3.close();
      }
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert CatalogInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Replaces cached tables that match catalog, schema, tablePattern and tableType. Input rows can
   * be filtered by catalog and schema. A status is written only for a full listing (null
   * tablePattern) with non-null input, one row per table type.
   */
  @Override
  public void putTables(String catalog, String schema, String tablePattern, String[] tableType, TableInfo[] tables)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> cacheTables = new ArrayList<>();
      cacheTables.add(this.statusTable.getTableInfo());
      cacheTables.add(this.objectTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(cacheTables, 2);
      }
      catch (Exception e) {}
      // The delete uses the raw catalog and schema arguments, while the status below is keyed with
      // combineCatalog and combineSchema.
      QueryExecution statement = this.objectTable.deleteTables(catalog, schema, tablePattern, tableType);
      try
      {
        statement.execute(connection);
      }
      finally
      {
        statement.close();
      }
      // Counts the rows actually queued, since the filter below can skip entries. The batch
      // executes only when tbs is above zero.
      int tbs = 0;
      if ((tables != null) && (tables.length > 0))
      {
        QualifiedStatement insert = this.objectTable.tableInsertSpec();
        if ((connection instanceof BatchConnection))
        {
          BindParam p0 = new BindParam("p0", 4, null);
          BindParam p1 = new BindParam("p1", 12, null);
          BindParam p2 = new BindParam("p2", 12, null);
          BindParam p3 = new BindParam("p3", 12, null);
          BindParam p4 = new BindParam("p4", 12, null);
          BindParam p5 = new BindParam("p5", 12, null);
          BindParam p6 = new BindParam("p6", 12, null);
          BindParam p7 = new BindParam("p7", 16, null);
          BindParam p8 = new BindParam("p8", 12, null);
          BindParam p9 = new BindParam("p9", 93, TimeValue.now());
          
          BindParams insertParams = new BindParams(10);
          insertParams.add(p0);
          insertParams.add(p1);
          insertParams.add(p2);
          insertParams.add(p3);
          insertParams.add(p4);
          insertParams.add(p5);
          insertParams.add(p6);
          insertParams.add(p7);
          insertParams.add(p8);
          insertParams.add(p9);
          
          BatchConnection batchConnect = (BatchConnection)connection;
          
          Serializer serializer = new Serializer();
          for (int i = 0; i < tables.length; i++)
          {
            String tblCat = tables[i].getCatalogName();
            // Every entry passes when the inherited catalogFilter or schemaFilter flag is set, or
            // when the argument is null. Otherwise only entries whose catalog, and then schema,
            // equal the argument pass. With catalog "A" and entries from A, B and A, two rows are
            // queued, with Index 1 and 3, and tbs is 2.
            if ((this.catalogFilter) || (catalog == null) || (OperatingSystemUtil.textEquals(tblCat, catalog)))
            {
              String tblSc = tables[i].getSchemaName();
              if ((this.schemaFilter) || (schema == null) || (OperatingSystemUtil.textEquals(tblSc, schema)))
              {
                // Index is the input position plus one, so skipped entries leave gaps in the
                // numbering while the order is kept.
                p0.setValue(Integer.valueOf(1 + i));
                p1.setValue(tblCat);
                p2.setValue(tblSc);
                p3.setValue(tables[i].getName());
                p4.setValue(tables[i].getType());
                p5.setValue(tables[i].getProperties());
                p6.setValue(tables[i].getRemark());
                p7.setValue(Boolean.valueOf(tables[i].isHidden()));
                p8.setValue(serializer.serialize(tables[i]));
                
                batchConnect.addBatch(insert, insertParams);
                tbs++;
              }
            }
          }
          try
          {
            if (tbs > 0) {
              batchConnect.executeBatch();
            }
          }
          finally
          {
            batchConnect.clearBatch();
          }
        }
      }
      // A named tablePattern stores specific rows and says nothing about the whole schema, so no
      // status is written. Only a null pattern records the listing as complete or empty.
      if (tablePattern == null)
      {
        String catalogName = combineCatalog(catalog);
        String schemaName = combineSchema(schema);
        if (tableType == null) {
          tableType = allTableTypes.toArray(new String[allTableTypes.size()]);
        }
        List<String> objTypes = new ArrayList<>();
        for (int i = 0; i < tableType.length; i++) {
          objTypes.add(tableType[i]);
        }
        // Removes the SCHEMA status rows for every requested type before fresh ones are inserted.
        QueryExecution statement2 = this.statusTable.queryStatusesByList(catalogName, schemaName, null, "SCHEMA", objTypes);
        try
        {
          statement2.execute(connection);
        }
        finally
        {
          statement2.close();
        }
        if (tables != null)
        {
          // "F" needs both input rows and at least one row that survived the filter: five tables
          // that all belong to another catalog give tbs 0 and status "E". With tables null no new
          // status is written, which leaves those types unknown.
          String statusCode = (tables.length > 0) && (tbs > 0) ? "F" : "E";
          for (int i = 0; i < tableType.length; i++)
          {
            QueryExecution statement3 = this.statusTable.insertStatus(catalogName, schemaName, null, "SCHEMA", tableType[i], statusCode);
            try
            {
              statement3.execute(connection);
            }
            finally
            {
              statement3.close();
            }
          }
        }
      }
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert TableInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Replaces cached procedures using the same steps as putTables. The SCHEMA/PROCEDURE status is
   * written only when objectPattern is null.
   */
  @Override
  public void putProcedures(String catalog, String schema, String objectPattern, ProcedureInfo[] procedures)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.objectTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      QueryExecution statement = this.objectTable.deleteProcedures(catalog, schema, objectPattern);
      try
      {
        statement.execute(connection);
      }
      finally
      {
        statement.close();
      }
      if ((procedures != null) && (procedures.length > 0))
      {
        QualifiedStatement insert = this.objectTable.procedureInsertSpec();
        if ((connection instanceof BatchConnection))
        {
          BindParam p0 = new BindParam("p0", 4, null);
          BindParam p1 = new BindParam("p1", 12, null);
          BindParam p2 = new BindParam("p2", 12, null);
          BindParam p3 = new BindParam("p3", 12, null);
          BindParam p4 = new BindParam("p4", 12, null);
          BindParam p5 = new BindParam("p5", 12, null);
          BindParam p6 = new BindParam("p6", 12, null);
          BindParam p7 = new BindParam("p7", 93, TimeValue.now());
          
          BindParams insertParams = new BindParams(10);
          insertParams.add(p0);
          insertParams.add(p1);
          insertParams.add(p2);
          insertParams.add(p3);
          insertParams.add(p4);
          insertParams.add(p5);
          insertParams.add(p6);
          insertParams.add(p7);
          
          BatchConnection batchConnect = (BatchConnection)connection;
          
          Serializer serializer = new Serializer();
          for (int i = 0; i < procedures.length; i++)
          {
            // Unlike putTables, no catalog or schema filter is applied here; every entry is queued
            // with Index equal to its position plus one.
            p0.setValue(Integer.valueOf(1 + i));
            p1.setValue(procedures[i].getCatalogName());
            p2.setValue(procedures[i].getSchemaName());
            p3.setValue(procedures[i].getName());
            p4.setValue(procedures[i].getType());
            p5.setValue(procedures[i].getDescription());
            p6.setValue(serializer.serialize(procedures[i]));
            
            batchConnect.addBatch(insert, insertParams);
          }
          try
          {
            batchConnect.executeBatch();
          }
          finally
          {
            batchConnect.clearBatch();
          }
        }
      }
      if (objectPattern == null)
      {
        String catalogName = null;
        String schemaName = null;
        // With the Procedures feature on, the status is stored once with null catalog and schema.
        // That is the global row getProcedures reads through readStatusByType.
        if (FeatureFlags.isEnabled(this.owner, "Procedures"))
        {
          catalogName = null;
          schemaName = null;
        }
        else
        {
          catalogName = combineCatalog(catalog);
          schemaName = combineSchema(schema);
        }
        List<String> objTypes = new ArrayList<>();
        objTypes.add("PROCEDURE");
        
        QueryExecution statement2 = this.statusTable.queryStatusesByList(catalogName, schemaName, null, "SCHEMA", objTypes);
        try
        {
          statement2.execute(connection);
        }
        finally
        {
          statement2.close();
        }
        // Any procedure gives "F"; null or empty input gives "E".
        String statusCode = (procedures == null) || (procedures.length <= 0) ? "E" : "F";
        QueryExecution statement3 = this.statusTable.insertStatus(catalogName, schemaName, null, "SCHEMA", "PROCEDURE", statusCode);
        try
        {
          statement3.execute(connection);
        }
        finally
        {
          statement3.close();
        }
      }
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert TableInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Locks the status and column tables, then hands the work to storeColumns inside one
   * transaction. storeColumns decides how null, empty and non-empty arrays set the status.
   */
  @Override
  public void putColumns(String catalog, String schema, String table, ColumnInfo[] columns)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.columnTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      storeColumns(connection, catalog, schema, table, columns);
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert ColumnInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Replaces one procedure's cached parameters: delete the old rows, batch-insert the new ones,
   * delete the PROCEDURE/PROCEDUREPARAMETERS status and store "E" when the array is empty.
   */
  @Override
  public void putProcedureParams(String catalog, String schema, String objectName, ProcedureParamInfo[] params)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.procParamTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      QueryExecution statement = this.procParamTable.deleteByProcedure(catalog, schema, objectName);
      try
      {
        statement.execute(connection);
      }
      finally
      {
        statement.close();
      }
      if ((params != null) && (params.length > 0))
      {
        QualifiedStatement insert = this.procParamTable.paramInsertStatement();
        if ((connection instanceof BatchConnection))
        {
          BindParam p0 = new BindParam("p0", 4, null);
          BindParam p1 = new BindParam("p1", 4, null);
          BindParam p2 = new BindParam("p2", 12, null);
          BindParam p3 = new BindParam("p3", 12, null);
          BindParam p4 = new BindParam("p4", 12, null);
          BindParam p5 = new BindParam("p5", 12, null);
          BindParam p6 = new BindParam("p6", 12, null);
          BindParam p7 = new BindParam("p7", 4, null);
          BindParam p8 = new BindParam("p8", 4, null);
          BindParam p9 = new BindParam("p9", 4, null);
          BindParam p10 = new BindParam("p10", 4, null);
          BindParam p11 = new BindParam("p11", 4, null);
          BindParam p12 = new BindParam("p12", 16, null);
          BindParam p13 = new BindParam("p13", 16, null);
          BindParam p14 = new BindParam("p14", 12, null);
          BindParam p15 = new BindParam("p15", 12, null);
          BindParam p16 = new BindParam("p16", 12, null);
          BindParam p17 = new BindParam("p17", 93, TimeValue.now());
          
          BindParams insertParams = new BindParams(18);
          insertParams.add(p0);
          insertParams.add(p1);
          insertParams.add(p2);
          insertParams.add(p3);
          insertParams.add(p4);
          insertParams.add(p5);
          insertParams.add(p6);
          insertParams.add(p7);
          insertParams.add(p8);
          insertParams.add(p9);
          insertParams.add(p10);
          insertParams.add(p11);
          insertParams.add(p12);
          insertParams.add(p13);
          insertParams.add(p14);
          insertParams.add(p15);
          insertParams.add(p16);
          insertParams.add(p17);
          
          BatchConnection batchConnect = (BatchConnection)connection;
          
          Serializer serializer = new Serializer();
          for (int i = 0; i < params.length; i++)
          {
            ProcedureParamInfo col = params[i];
            
            // p0 is the 1-based position, written to the Index column, while p1 is the parameter's
            // own ordinal. The select orders by Index, so readParams returns parameters in input
            // order.
            p0.setValue(Integer.valueOf(1 + i));
            p1.setValue(Integer.valueOf(col.getOrdinal()));
            p2.setValue(col.getId());
            p3.setValue(col.getCatalogName());
            p4.setValue(col.getSchemaName());
            p5.setValue(col.getProcedureName());
            p6.setValue(col.getParameterName());
            p7.setValue(Integer.valueOf(col.getParamType()));
            p8.setValue(Integer.valueOf(col.getDataType()));
            p9.setValue(Integer.valueOf(col.getColumnSize()));
            p10.setValue(Integer.valueOf(col.getPrecision()));
            p11.setValue(Integer.valueOf(col.getScale()));
            p12.setValue(Boolean.valueOf(col.isNullable()));
            p13.setValue(Boolean.valueOf(col.isRequired()));
            p14.setValue(col.getDataTypeName());
            p15.setValue(col.getDescription());
            p16.setValue(serializer.serialize(col));
            
            batchConnect.addBatch(insert, insertParams);
          }
          try
          {
            batchConnect.executeBatch();
          }
          finally
          {
            batchConnect.clearBatch();
          }
        }
      }
      // The status is keyed with combineCatalog and combineSchema, while the delete above uses the
      // raw arguments.
      String catalogName = combineCatalog(catalog);
      String schemaName = combineSchema(schema);
      
      // With the SPParameters feature on, status rows use null catalog, schema and name, so one
      // row answers for every procedure.
      boolean reqNull = FeatureFlags.isEnabled(this.owner, "SPParameters");
      QueryExecution statement2;
      if (reqNull) {
        statement2 = this.statusTable.queryStatuses(null, null, null, "PROCEDURE", new String[] { "PROCEDUREPARAMETERS" });
      } else {
        statement2 = this.statusTable.queryStatuses(catalogName, schemaName, objectName, "PROCEDURE", new String[] { "PROCEDUREPARAMETERS" });
      }
      try
      {
        statement2.execute(connection);
      }
      finally
      {
        statement2.close();
      }
      // Only an empty array records a status. With null or non-empty input no "E" row is inserted,
      // and reads then rely on the rows alone.
      if ((params != null) && (params.length == 0)) {
        if (reqNull) {
          statement2 = this.statusTable.insertStatus(null, null, null, "PROCEDURE", "PROCEDUREPARAMETERS", "E");
        } else {
          statement2 = this.statusTable.insertStatus(catalogName, schemaName, objectName, "PROCEDURE", "PROCEDUREPARAMETERS", "E");
        }
      }
      try
      {
        statement2.execute(connection);
      }
      finally
      {
        statement2.close();
      }
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert SpParameterInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Same shape as putColumns: lock the status and index tables, hand the work to storeIndexes,
   * then commit or roll back.
   */
  @Override
  public void putIndexes(String catalog, String schema, String table, IndexInfo[] indexes)
    throws Exception
  {
    DbConnection connection = getTransactionalConnection();
    try
    {
      List<QualifiedName> tables = new ArrayList<>();
      tables.add(this.statusTable.getTableInfo());
      tables.add(this.indexTable.getTableInfo());
      try
      {
        ((ExtendedConnection)connection).lockTables(tables, 2);
      }
      catch (Exception e) {}
      storeIndexes(connection, catalog, schema, table, indexes);
      
      try
      {
        ((ExtendedConnection)connection).unlockTables();
      }
      catch (Exception e) {}
      connection.commit();
    }
    catch (Exception ex)
    {
      if (this.logger != null) {
        this.logger.log(1, "DbMetadataStorage", "Error while insert IndexInfo into the cache database. " + OperatingSystemUtil.describe(ex));
      }
      try
      {
        connection.rollback();
      }
      catch (Exception ex2)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", "Error while rollback transaction. " + OperatingSystemUtil.describe(ex));
        }
      }
      throw ex;
    }
    finally
    {
      releaseTransactionalConnection(connection);
    }
  }
  
  /**
   * Foreign keys are not cached, so the input is dropped; getForeignKeys always answers with an
   * empty array.
   */
  @Override
  public void putForeignKeys(String catalog, String schema, String table, ForeignKeyInfo[] fkeys)
    throws Exception
  {}
  
  /**
   * Sequences are not cached either; the input is dropped and getSequences always answers with an
   * empty array.
   */
  @Override
  public void putSequences(String catalog, String schema, String objectName, int direction, SequenceInfo[] sequences)
    throws Exception
  {}
  
  /**
   * Reports the fixed cache version constant held in StorageConstants.
   */
  @Override
  public long getCacheVersion()
  {
    return StorageConstants.CACHE_VERSION;
  }
  
  /**
   * Returns the monitor object that callers synchronize on. On first use the instance binds to the
   * CacheScope registered under cacheKey, creating a SingletonCache when none exists, so every
   * instance with the same key shares one scope. Through a SingletonCache every argument
   * combination yields the same object.
   */
  @Override
  public Object getLock(String objType, String catalog, String schema, String objName)
    throws Exception
  {
    if (this.scope == null)
    {
      // Checked twice: the unsynchronized test skips the lock once a scope exists, and the inner
      // test under scopeCache stops two first callers from registering different scopes for the
      // same key.
      if (!scopeCache.containsKey(this.cacheKey)) {
        synchronized (scopeCache)
        {
          if (!scopeCache.containsKey(this.cacheKey)) {
            scopeCache.put(this.cacheKey, new SingletonCache());
          }
        }
      }
      this.scope = scopeCache.get(this.cacheKey);
    }
    return this.scope.resolveScoped(objType, catalog, schema, objName);
  }
  
  /**
   * Binds to the scope exactly as getLock does, then asks it for its shared token rather than a
   * scoped one.
   */
  @Override
  public Object getSharedLock(String objType, String catalog, String schema, String objName)
    throws Exception
  {
    if (this.scope == null)
    {
      if (!scopeCache.containsKey(this.cacheKey)) {
        synchronized (scopeCache)
        {
          if (!scopeCache.containsKey(this.cacheKey)) {
            scopeCache.put(this.cacheKey, new SingletonCache());
          }
        }
      }
      this.scope = scopeCache.get(this.cacheKey);
    }
    return this.scope.resolveShared(objType, catalog, schema, objName);
  }
  
  /**
   * Adds one table only when it is not already cached. getTables with the exact name and type
   * finds it either through an "F" status or through the direct row lookup. The put passes the
   * name as tablePattern, so other tables' rows and the schema status are left alone.
   */
  @Override
  public void putTable(TableInfo table)
    throws Exception
  {
    TableInfo[] tables = getTables(table.getCatalogName(), table.getSchemaName(), table.getName(), new String[] { table.getType() });
    if ((tables != null) && (tables.length > 0)) {
      return;
    }
    putTables(table.getCatalogName(), table.getSchemaName(), table.getName(), new String[] { table.getType() }, new TableInfo[] { table });
  }
  
  /**
   * Writes columns for one table only when getColumns finds none. When the lookup returns an empty
   * array because of status "E", putColumns still runs and replaces that state.
   */
  @Override
  public void putTableColumns(QualifiedName tableName, ColumnInfo[] columns)
    throws Exception
  {
    ColumnInfo[] columns2 = getColumns(tableName.getCatalog(), tableName.getSchema(), tableName.getName());
    if ((columns2 != null) && (columns2.length > 0)) {
      return;
    }
    putColumns(tableName.getCatalog(), tableName.getSchema(), tableName.getName(), columns);
  }
  
  // Status codes: "F" means cached rows exist, "E" means the result is known to be empty.
  private static String combineStatus(String c, String s)
  {
    // c is the running result and s is the next type's status. A missing status (s null) makes the
    // result unknown, "F" wins over "E", and "E" sets the result only when nothing is set yet.
    // Folding "E" then "F": null becomes "E", then "F".
    if (s == null) {
      return null;
    }
    if ((s.equals("E")) && (c == null)) {
      return "E";
    }
    if (s.equals("F")) {
      return "F";
    }
    return c;
  }
  
  /**
   * Writes columns inside the caller's transaction and lock. It deletes the table's column rows,
   * batch-inserts the new ones, deletes the TABLE/COLUMNS status and may write a new status
   * depending on the input. invalidate also calls it with columns null to drop a table's columns.
   */
  private void storeColumns(DbConnection connection, String catalog, String schema, String table, ColumnInfo[] columns)
    throws Exception
  {
    // The delete uses the raw catalog, schema and table values. A null value leaves that column
    // out of the WHERE clause, which widens the delete to every catalog, schema or table.
    QueryExecution qexec = this.columnTable.deleteByTable(catalog, schema, table);
    try
    {
      qexec.execute(connection);
    }
    finally
    {
      qexec.close();
    }
    if ((columns != null) && (columns.length > 0))
    {
      QualifiedStatement insert = this.columnTable.insertStatement();
      if ((connection instanceof BatchConnection))
      {
        BindParam p0 = new BindParam("p0", 4, null);
        BindParam p1 = new BindParam("p1", 12, null);
        BindParam p2 = new BindParam("p2", 12, null);
        BindParam p3 = new BindParam("p3", 12, null);
        BindParam p4 = new BindParam("p4", 12, null);
        BindParam p5 = new BindParam("p5", 4, null);
        BindParam p6 = new BindParam("p6", 4, null);
        BindParam p7 = new BindParam("p7", 4, null);
        BindParam p8 = new BindParam("p8", 4, null);
        BindParam p9 = new BindParam("p9", 4, null);
        BindParam p10 = new BindParam("p10", 16, null);
        BindParam p11 = new BindParam("p11", 16, null);
        BindParam p12 = new BindParam("p12", 16, null);
        BindParam p13 = new BindParam("p13", 16, null);
        BindParam p14 = new BindParam("p14", 16, null);
        BindParam p15 = new BindParam("p15", 16, null);
        BindParam p16 = new BindParam("p16", 16, null);
        BindParam p17 = new BindParam("p17", 12, null);
        BindParam p18 = new BindParam("p18", 12, null);
        BindParam p19 = new BindParam("p19", 12, null);
        BindParam p20 = new BindParam("p20", 93, TimeValue.now());
        
        BindParams insertParams = new BindParams(21);
        insertParams.add(p0);
        insertParams.add(p1);
        insertParams.add(p2);
        insertParams.add(p3);
        insertParams.add(p4);
        insertParams.add(p5);
        insertParams.add(p6);
        insertParams.add(p7);
        insertParams.add(p8);
        insertParams.add(p9);
        insertParams.add(p10);
        insertParams.add(p11);
        insertParams.add(p12);
        insertParams.add(p13);
        insertParams.add(p14);
        insertParams.add(p15);
        insertParams.add(p16);
        insertParams.add(p17);
        insertParams.add(p18);
        insertParams.add(p19);
        insertParams.add(p20);
        
        BatchConnection batchConnect = (BatchConnection)connection;
        
        Serializer serializer = new Serializer();
        for (int i = 0; i < columns.length; i++)
        {
          ColumnInfo col = columns[i];
          
          // Unlike the other writers, the first value is the column's own ordinal rather than its
          // input position, and the column table gets no Index value. Its select has no ORDER BY,
          // so rows are read back in the order the database returns them.
          p0.setValue(Integer.valueOf(col.getOrdinal()));
          p1.setValue(col.getCatalogName());
          p2.setValue(col.getSchemaName());
          p3.setValue(col.getTableName());
          p4.setValue(col.getColumnName());
          p5.setValue(Integer.valueOf(col.getColumnSize()));
          p6.setValue(Integer.valueOf(col.getPrecision()));
          p7.setValue(Integer.valueOf(col.getScale()));
          p8.setValue(Integer.valueOf(col.getDataType()));
          p9.setValue(Integer.valueOf(col.getBinaryDataType()));
          p10.setValue(Boolean.valueOf(col.isDbGenerated()));
          p11.setValue(Boolean.valueOf(col.isOwnedByDb()));
          p12.setValue(Boolean.valueOf(col.isHidden()));
          p13.setValue(Boolean.valueOf(col.isNullable()));
          p14.setValue(Boolean.valueOf(col.isReadonly()));
          p15.setValue(Boolean.valueOf(col.isKey()));
          p16.setValue(Boolean.valueOf(col.isAutoIncrement()));
          p17.setValue(col.getDescription());
          p18.setValue(col.getReference());
          p19.setValue(serializer.serialize(col));
          batchConnect.addBatch(insert, insertParams);
        }
        try
        {
          batchConnect.executeBatch();
        }
        finally
        {
          batchConnect.clearBatch();
        }
      }
    }
    String catalogName = combineCatalog(catalog);
    String schemaName = combineSchema(schema);
    
    // With the "Columns" flag on, a global status row is written instead. Both "E" and "F" are
    // recorded there, but the per-table row only ever records "E".
    boolean reqNull = FeatureFlags.isEnabled(this.owner, "Columns");
    QueryExecution statement2;
    if (reqNull) {
      statement2 = this.statusTable.queryStatuses(null, null, null, "TABLE", new String[] { "COLUMNS" });
    } else {
      statement2 = this.statusTable.queryStatuses(catalogName, schemaName, table, "TABLE", new String[] { "COLUMNS" });
    }
    try
    {
      statement2.execute(connection);
    }
    finally
    {
      statement2.close();
    }
    QueryExecution statement3 = null;
    if (reqNull)
    {
      if ((columns != null) && (columns.length == 0)) {
        statement3 = this.statusTable.insertStatus(null, null, null, "TABLE", "COLUMNS", "E");
      } else if ((columns != null) && (columns.length > 0)) {
        statement3 = this.statusTable.insertStatus(null, null, null, "TABLE", "COLUMNS", "F");
      }
    }
    // Without the flag, an empty array marks this table's columns as known empty. Null input
    // records no status.
    if (!reqNull && (columns != null) && (columns.length == 0)) {
      statement3 = this.statusTable.insertStatus(catalogName, schemaName, table, "TABLE", "COLUMNS", "E");
    }
    // statement3 stays null when nothing is recorded (null input, or non-empty input without the
    // Columns flag), in which case only the delete above has run.
    if (statement3 != null) {
      try
      {
        statement3.execute(connection);
      }
      finally
      {
        statement3.close();
      }
    }
  }
  
  /**
   * Index counterpart of storeColumns: delete the table's index rows, batch-insert the new ones,
   * delete the TABLE/INDEXES status, and record "E" only for an empty array.
   */
  private void storeIndexes(DbConnection connection, String catalog, String schema, String table, IndexInfo[] indexes)
    throws Exception
  {
    QueryExecution qexec = this.indexTable.deleteByTable(catalog, schema, table);
    try
    {
      qexec.execute(connection);
    }
    finally
    {
      qexec.close();
    }
    if ((indexes != null) && (indexes.length > 0))
    {
      QualifiedStatement insert = this.indexTable.insertStatement();
      if ((connection instanceof BatchConnection))
      {
        // The thirteen parameters correspond to @p0..@p12 of the index insert template. They are
        // created inline and reached by position, so their order here must follow that template.
        BindParams bindParams = new BindParams(13);
        bindParams.add(new BindParam("p0", 4, null));
        bindParams.add(new BindParam("p1", 4, null));
        bindParams.add(new BindParam("p2", 12, null));
        bindParams.add(new BindParam("p3", 12, null));
        bindParams.add(new BindParam("p4", 12, null));
        bindParams.add(new BindParam("p5", 12, null));
        bindParams.add(new BindParam("p6", 12, null));
        bindParams.add(new BindParam("p7", 12, null));
        bindParams.add(new BindParam("p8", 16, null));
        bindParams.add(new BindParam("p9", 16, null));
        bindParams.add(new BindParam("p10", 4, null));
        bindParams.add(new BindParam("p11", 12, null));
        bindParams.add(new BindParam("p12", 93, TimeValue.now()));
        
        BatchConnection batchConnect = (BatchConnection)connection;
        
        Serializer serializer = new Serializer();
        for (int i = 0; i < indexes.length; i++)
        {
          IndexInfo col = indexes[i];
          
          // The Index column gets the 0-based input position. The index select orders by it, so
          // the input order is kept on read.
          Integer Ordinal = Integer.valueOf(i);
          
          bindParams.get(0).setValue(Ordinal);
          bindParams.get(1).setValue(Integer.valueOf(col.getOrdinal()));
          bindParams.get(2).setValue(col.getCatalogName());
          bindParams.get(3).setValue(col.getSchemaName());
          bindParams.get(4).setValue(col.getTableName());
          bindParams.get(5).setValue(col.getColumnName());
          bindParams.get(6).setValue(col.getIndexName());
          bindParams.get(7).setValue(col.getSortOrder());
          bindParams.get(8).setValue(Boolean.valueOf(col.isUnique()));
          bindParams.get(9).setValue(Boolean.valueOf(col.isPrimary()));
          bindParams.get(10).setValue(Integer.valueOf(col.getType()));
          bindParams.get(11).setValue(serializer.serialize(col));
          
          batchConnect.addBatch(insert, bindParams);
        }
        try
        {
          batchConnect.executeBatch();
        }
        finally
        {
          batchConnect.clearBatch();
        }
      }
    }
    String catalogName = combineCatalog(catalog);
    String schemaName = combineSchema(schema);
    
    // Index status uses subtype "INDEXES", the same subtype that getIndexes reads.
    QueryExecution statement2 = this.statusTable.queryStatuses(catalogName, schemaName, table, "TABLE", new String[] { "INDEXES" });
    try
    {
      statement2.execute(connection);
    }
    finally
    {
      statement2.close();
    }
    // Null input records nothing and non-empty input relies on its rows, so only an empty array is
    // marked "E".
    if ((indexes != null) && (indexes.length == 0))
    {
      QueryExecution statement3 = this.statusTable.insertStatus(catalogName, schemaName, table, "TABLE", "INDEXES", "E");
      try
      {
        statement3.execute(connection);
      }
      finally
      {
        statement3.close();
      }
    }
  }
  
  /**
   * Sets each table's expiry, then probes the cache database for the table through the given
   * connection. A table that shows no columns, or whose probe throws, is collected for creation.
   * All creations run on the transactional connection under one commit. Any failure is logged,
   * rolled back and rethrown as a StorageException.
   */
  private void createMissingTables(QueryExecutor connection, MetadataTable[] tables)
    throws Exception
  {
    long expire = 0L;
    long expireTime = this.owner.getLong("DbCacheExpireTime", 0);
    if (expireTime > 0L) {
      // DbCacheExpireTime is given in minutes: 30 becomes 30 × 60 × 1000 = 1,800,000 ms. Zero or a
      // negative value keeps expire at 0, which checkExpired treats as never expiring.
      expire = expireTime * 60L * 1000L;
    }
    List<MetadataTable> tableList = new ArrayList<>();
    for (int i = 0; i < tables.length; i++)
    {
      boolean found = false;
      MetadataTable tbl = tables[i];
      try
      {
        // The expiry is set on every table, found or not, before the probe runs.
        tbl.setExpireMillis(expire);
        
        ColumnInfo[] columns = connection.getColumns(tbl.getTableInfo().getCatalog(), tbl.getTableInfo().getSchema(), tbl.getTableInfo().getName());
        
        found = (columns != null) && (columns.length > 0);
      }
      catch (Exception ex)
      {
        if (this.logger != null) {
          // A probe error is only logged as a warning; the table is then treated as missing, and
          // the create attempt decides the outcome.
          this.logger.log(2, "DbMetadataStorage", "Warning. It's unable to find the table " + tbl.getTableInfo().getFullName() + ". \r\n" + OperatingSystemUtil.describe(ex));
        }
      }
      if (!found)
      {
        if (tableList == null) {
          tableList = new ArrayList<>();
        }
        tableList.add(tbl);
      }
    }
    if (tableList != null)
    {
      DbConnection connection2 = getTransactionalConnection();
      try
      {
        // With nothing collected this loop does no work and only the commit runs.
        for (int i = 0; i < tableList.size(); i++)
        {
          QueryExecution create = tableList.get(i).getCreateHandle();
          try
          {
            create.execute(connection2);
          }
          finally
          {
            create.close();
          }
        }
        connection2.commit();
      }
      catch (Exception ex)
      {
        if (this.logger != null) {
          this.logger.log(1, "DbMetadataStorage", OperatingSystemUtil.describe(ex));
        }
        try
        {
          connection2.rollback();
        }
        catch (Exception exp)
        {
          if (this.logger != null) {
            this.logger.log(1, "DbMetadataStorage", OperatingSystemUtil.describe(ex));
          }
        }
        throw new StorageException("DbMetadataStorage", "Unable to create cache tables. " + OperatingSystemUtil.describe(ex), ex);
      }
      finally
      {
        releaseTransactionalConnection(connection2);
      }
    }
  }
  
  /**
   * Maps a table type to "T" when it appears in the inherited tableTypes list, and to "V" for any
   * other value.
   */
  private String classifyTableType(String tableType)
  {
    if (OperatingSystemUtil.indexOf(tableTypes, tableType) > -1) {
      return "T";
    }
    return "V";
  }
  
  /**
   * Returns the Status of the first matching status row, or null when none matches. queryStatus
   * also accepts rows whose catalog, schema or name is NULL, so a broader status row can answer a
   * narrower request. When several rows match, the first row the database returns wins.
   */
  private String readStatus(DbConnection connection, String catalog, String schema, String objectName, String objectType, String objectSubType)
    throws Exception
  {
    QueryExecution statement = this.statusTable.queryStatus(catalog, schema, objectName, objectType, objectSubType);
    try
    {
      ResultRows rs = statement.execute(connection);
      if (!rs.next()) {
        return null;
      }
      return (String)rs.getValue(0, 12);
    }
    finally
    {
      statement.close();
    }
  }
  
  /**
   * Reads the global status row for a feature: the row with null catalog, schema and name that the
   * feature-flag branches of the put methods write. tableType is used only for "Tables" and
   * objectName is never used.
   */
  private String readStatusByType(DbConnection connection, String feature, String tableType, String objectName)
    throws Exception
  {
    QueryExecution statement;
    if (feature.equals("Catalogs")) {
      statement = this.statusTable.queryStatus(null, null, null, "ROOT", "CATALOG");
    } else if (feature.equals("Schemas")) {
      statement = this.statusTable.queryStatus(null, null, null, "CATALOG", "SCHEMA");
    } else if (feature.equals("Tables")) {
      statement = this.statusTable.queryStatus(null, null, null, "SCHEMA", tableType);
    } else if (feature.equals("Columns")) {
      statement = this.statusTable.queryStatus(null, null, null, "TABLE", "COLUMNS");
    } else if (feature.equals("Procedures")) {
      statement = this.statusTable.queryStatus(null, null, null, "SCHEMA", "PROCEDURE");
    } else if (feature.equals("SPParameters")) {
      statement = this.statusTable.queryStatus(null, null, null, "PROCEDURE", "PROCEDUREPARAMETERS");
    } else if (feature.equals("Indexes")) {
      statement = this.statusTable.queryStatus(null, null, null, "TABLE", "INDEXES");
    } else {
      // Any feature name other than the seven above throws before a query is built.
      throw new Exception("Unsupported.");
    }
    try
    {
      ResultRows rs = statement.execute(connection);
      if (!rs.next()) {
        return null;
      }
      return (String)rs.getValue(0, 12);
    }
    finally
    {
      statement.close();
    }
  }
  
  /**
   * Base for the per-table helpers. It holds the table name, its column definitions, the prebuilt
   * CREATE and DELETE-all queries and the expiry, and offers builders for select, delete and
   * insert templates plus typed readers. Subclass constructors call initTable before adding column
   * definitions or building templates.
   */
  abstract class MetadataTable
  {
    /**
     * Product version and edition are written as literal values into every data row by the insert
     * templates; no reader compares them.
     */
    protected final String versionColumn = ProductInfo.getValue("Version");
    protected final String editionColumn = ProductInfo.getValue("Edition");
    protected QualifiedName tableInfo;
    protected ColumnList<ColumnDef> columnDefs;
    protected DeleteQuery deleteAllQuery;
    protected CreateTableQuery createTableQuery;
    /**
     * How long, in milliseconds, a cached row stays valid; 0 disables expiry. createMissingTables
     * sets it during initialize.
     */
    protected long expireMillis;
    
    protected MetadataTable() {}
    
    public void setExpireMillis(long paramExpires)
    {
      this.expireMillis = paramExpires;
    }
    
    public QualifiedName getTableInfo()
    {
      return this.tableInfo;
    }
    
    public ColumnList<ColumnDef> getColumnDefs()
    {
      return this.columnDefs;
    }
    
    /**
     * A new handle each call wraps the CREATE TABLE query with no bind parameters.
     */
    public QueryExecution getCreateHandle()
    {
      return new QueryExecution(new QualifiedStatement(this.createTableQuery), new BindParams());
    }
    
    /**
     * Despite its name, a DELETE with no WHERE clause: it empties the table and keeps its
     * definition.
     */
    public QueryExecution getDropHandle()
    {
      return new QueryExecution(new QualifiedStatement(this.deleteAllQuery), new BindParams());
    }
    
    /**
     * Builds a SELECT template over this table with the given columns, an AND of key = value tests
     * and ascending sort keys. A String value becomes a literal string placeholder, an Expression
     * is used as is, and any other value adds no test. catalogSelect yields SELECT CreateTime,
     * Name, ExtraInfo, ObjectType WHERE ObjectType = 'CATALOG' ORDER BY Index.
     */
    protected SelectQuery buildSelect(String[] columns, String[] keys, Object[] values, String[] sortBy)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.tableInfo);
      
      ColumnList statusTableCols = new ColumnList<>(columns.length);
      for (int i = 0; i < columns.length; i++) {
        statusTableCols.add(new ColumnRef(columns[i]));
      }
      select.setColumns(statusTableCols);
      if ((keys != null) && (keys.length > 0))
      {
        List<Expression> conditions = new ArrayList<>();
        for (int i = 0; i < keys.length; i++)
        {
          Object value = values[i];
          if ((value instanceof String)) {
            conditions.add(new Comparison(new ColumnRef(keys[i]), Operator.EQUAL, new Placeholder(SqlType.STRING, (String)value)));
          } else if ((value instanceof Expression)) {
            conditions.add(new Comparison(new ColumnRef(keys[i]), Operator.EQUAL, (Expression)value));
          }
        }
        select.setWhere(Conditions.combine(conditions, Logic.And));
      }
      if ((sortBy != null) && (sortBy.length > 0))
      {
        ColumnList<OrderItem> orderBy = new ColumnList<>();
        for (int i = 0; i < sortBy.length; i++) {
          orderBy.add(new OrderItem(new ColumnRef(sortBy[i]), SortDirection.Asc, false, false));
        }
        select.setOrderBy(orderBy);
      }
      return select;
    }
    
    /**
     * Handles keys the same way as buildSelect, but builds a DELETE; with null keys the result has
     * no WHERE clause.
     */
    protected DeleteQuery buildWhere(String[] keys, Object[] values)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.tableInfo);
      if ((keys != null) && (keys.length > 0))
      {
        List<Expression> conditions = new ArrayList<>();
        for (int i = 0; i < keys.length; i++)
        {
          Object value = values[i];
          if ((value instanceof String)) {
            conditions.add(new Comparison(new ColumnRef(keys[i]), Operator.EQUAL, new Placeholder(SqlType.STRING, (String)value)));
          } else if ((value instanceof Expression)) {
            conditions.add(new Comparison(new ColumnRef(keys[i]), Operator.EQUAL, (Expression)value));
          }
        }
        delete.setWhere(Conditions.combine(conditions, Logic.And));
      }
      return delete;
    }
    
    protected InsertQuery buildInsert(String[] columns, Object[] values)
    {
      InsertQuery insertStatusTable = new InsertQuery(null);
      insertStatusTable.setTable(this.tableInfo);
      
      ColumnList<ColumnRef> statusTableCols = new ColumnList<>(columns.length);
      for (int i = 0; i < columns.length; i++)
      {
        Object value = values[i];
        if (value == null)
        {
          ColumnRef colRef = new ColumnRef(columns[i], new Placeholder(NullValue.instance()));
          statusTableCols.add(colRef);
        }
        else if ((value instanceof String))
        {
          ColumnRef colRef = new ColumnRef(columns[i], new Placeholder(SqlType.STRING, (String)value));
          statusTableCols.add(colRef);
        }
        else if ((value instanceof Placeholder))
        {
          ColumnRef colRef = new ColumnRef(columns[i], (Placeholder)value);
          statusTableCols.add(colRef);
        }
      }
      insertStatusTable.setColumns(statusTableCols);
      return insertStatusTable;
    }
    
    protected ColumnDef newColumnDef(String name, String type, String size)
    {
      ColumnDef def = new ColumnDef();
      def.name = name;
      def.type = type;
      def.size = size;
      return def;
    }
    
    /**
     * readString, readBoolean and readInt return the given default for a NULL cell instead of
     * failing on the cast. The other readers in this class cast cells directly.
     */
    protected String readString(ResultRows rs, int index, String defValue)
      throws Exception
    {
      String value = (String)rs.getValue(index, 12);
      if (value == null) {
        return defValue;
      }
      return value;
    }
    
    protected boolean readBoolean(ResultRows rs, int index, boolean defValue)
      throws Exception
    {
      Object value = rs.getValue(index, 16);
      if (value == null) {
        return defValue;
      }
      return ((Boolean)value).booleanValue();
    }
    
    protected int readInt(ResultRows rs, int index, int defValue)
      throws Exception
    {
      Object value = rs.getValue(index, 4);
      if (value == null) {
        return defValue;
      }
      return ((Integer)value).intValue();
    }
    
    /**
     * Throws ExpiredException when a row's CreateTime plus expireMillis is earlier than now. With
     * 1,800,000 ms, a row written 31 minutes ago fails and one written 29 minutes ago passes. A
     * non-TimeValue argument, or expiry 0, always passes. Readers check only the first row, since
     * each batch shares one timestamp.
     */
    protected void checkExpired(Object tm)
      throws ExpiredException
    {
      if (this.expireMillis <= 0L) {
        return;
      }
      if ((tm instanceof TimeValue))
      {
        long current = TimeValue.now().getMillis();
        if (((TimeValue)tm).getMillis() + this.expireMillis < current) {
          throw new ExpiredException("DbMetadataStorage", "Cache is expired.");
        }
      }
    }
    
    /**
     * Keeps only the bind parameters that the query's WHERE clause refers to, so the executed
     * parameter list matches its placeholders. With no WHERE clause the result is empty.
     */
    protected BindParams filterParams(SqlQuery query, BindParams paramList)
    {
      if ((query != null) && (query.getWhere() != null))
      {
        BindParams newParams = new BindParams();
        collectParams(query.getWhere(), paramList, newParams);
        return newParams;
      }
      return new BindParams(0);
    }
    
    /**
     * Walks into both sides of an OrCondition. For a Comparison it looks at the right side: a
     * named Placeholder adds the matching source parameter, and an InList adds one parameter per
     * named item. Other node types add nothing. Parameters are matched by name, and the first
     * match wins.
     */
    protected void collectParams(Expression condition, BindParams srcParams, BindParams destParams)
    {
      if ((condition instanceof OrCondition))
      {
        OrCondition left = (OrCondition)condition;
        
        collectParams(left.getLeft(), srcParams, destParams);
        collectParams(left.getRight(), srcParams, destParams);
      }
      else if ((condition instanceof Comparison))
      {
        Comparison expr = (Comparison)condition;
        if ((expr.getRight() instanceof Placeholder))
        {
          // Placeholders carry a leading "@" while BindParams are named without one, so
          // "@SchemaName" is matched against the parameter "SchemaName".
          String bindVar = ((Placeholder)expr.getRight()).getText();
          if ((!OperatingSystemUtil.isEmpty(bindVar)) && (bindVar.charAt(0) == '@')) {
            bindVar = bindVar.substring(1);
          }
          for (int i = 0; i < srcParams.size(); i++) {
            if (OperatingSystemUtil.textEquals(bindVar, srcParams.get(i).getName()))
            {
              destParams.add(srcParams.get(i));
              return;
            }
          }
          return;
        }
        if ((expr.getRight() instanceof InList))
        {
          Expression[] arrays = ((InList)expr.getRight()).getItems();
          for (int i = 0; i < arrays.length; i++)
          {
            Expression singleExpr = arrays[i];
            if ((singleExpr instanceof Placeholder))
            {
              String bindVar = ((Placeholder)singleExpr).getText();
              if ((!OperatingSystemUtil.isEmpty(bindVar)) && (bindVar.charAt(0) == '@')) {
                bindVar = bindVar.substring(1);
              }
              for (int j = 0; j < srcParams.size(); j++) {
                if (OperatingSystemUtil.textEquals(bindVar, srcParams.get(j).getName()))
                {
                  destParams.add(srcParams.get(j));
                  break;
                }
              }
            }
          }
        }
      }
    }
    
    /**
     * Must be the first call in each subclass constructor. It sets the table name and an empty
     * column list sized for the table, then builds the CREATE and DELETE-all queries from them;
     * the constructor's later newColumnDef calls fill the columnDefs list that was handed to the
     * CREATE query.
     */
    protected final void initTable(QualifiedName catalog, int columnsInTable)
    {
      this.tableInfo = catalog;
      this.columnDefs = new ColumnList<>(columnsInTable);
      this.createTableQuery = createQuery();
      this.deleteAllQuery = dropQuery();
    }
    
    private CreateTableQuery createQuery()
    {
      CreateTableQuery tableExpr = new CreateTableQuery(null);
      tableExpr.setTable(this.tableInfo);
      tableExpr.setColumnDefinitions(this.columnDefs);
      return tableExpr;
    }
    
    private DeleteQuery dropQuery()
    {
      DeleteQuery deleteExpr = new DeleteQuery(null);
      deleteExpr.setTable(this.tableInfo);
      return deleteExpr;
    }
  }
  
  /**
   * Reuses ColumnMetadataTable's selectByTable, deleteByTable and insertStatement by filling the
   * inherited template fields with index-table templates. Both tables key rows by CatalogName,
   * SchemaName and TableName, so the inherited filters apply unchanged.
   */
  class IndexMetadataTable
    extends ColumnMetadataTable
  {
    public static final String TABLE_NAME2 = "sys_metadata_indexes";
    public static final String INDEX_COLUMN2 = "Index";
    public static final String ORDINAL_COLUMN2 = "Ordinal";
    public static final String CATALOG_COLUMN2 = "CatalogName";
    public static final String SCHEMA_COLUMN2 = "SchemaName";
    public static final String TABLE_COLUMN2 = "TableName";
    public static final String INDEX_NAME_COLUMN = "IndexName";
    public static final String COLUMN_COLUMN = "ColumnName";
    public static final String SORT_ORDER_COLUMN = "SortOrder";
    public static final String IS_UNIQUE_COLUMN = "IsUnique";
    public static final String IS_PRIMARY_COLUMN = "IsPrimary";
    public static final String TYPE_COLUMN = "Type";
    public static final String EXTRA_INFO_COLUMN2 = "ExtraInfo";
    public static final String CREATE_TIME_COLUMN2 = "CreateTime";
    public static final String VERSION_COLUMN2 = "Version";
    public static final String EDITION_COLUMN2 = "Edition";
    
    public IndexMetadataTable(QualifiedName tableName)
    {
      // Calls the protected no-argument parent constructor, which builds nothing, so the templates
      // set below are the only ones this object holds.
      super();
      initTable(tableName, 15);
      this.columnDefs.add(newColumnDef("Index", "INTEGER", null));
      this.columnDefs.add(newColumnDef("Ordinal", "INTEGER", null));
      this.columnDefs.add(newColumnDef("CatalogName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("SchemaName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("TableName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ColumnName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("IndexName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("SortOrder", "VARCHAR", "20"));
      this.columnDefs.add(newColumnDef("IsUnique", "BIT", null));
      this.columnDefs.add(newColumnDef("IsPrimary", "BIT", null));
      this.columnDefs.add(newColumnDef("Type", "INTEGER", null));
      this.columnDefs.add(newColumnDef("ExtraInfo", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("CreateTime", "TIMESTAMP", null));
      this.columnDefs.add(newColumnDef("Version", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Edition", "VARCHAR", "50"));
      
      // Column positions follow this list, with ExtraInfo at 10 and CreateTime at 11, which are
      // the positions readIndexes reads. Rows come back ordered by the Index column.
      this.selectTemplate = buildSelect(new String[] { "Ordinal", "CatalogName", "SchemaName", "TableName", "ColumnName", "IndexName", "SortOrder", "IsUnique", "IsPrimary", "Type", "ExtraInfo", "CreateTime", "Version", "Edition" }, null, null, new String[] { "Index" });
      
      this.deleteTemplate = buildWhere((String[])null, (Object[])null);
      // The last two values are literal version and edition strings rather than bind variables, so
      // a batch binds only @p0..@p12.
      this.insertTemplate = buildInsert(new String[] { "Index", "Ordinal", "CatalogName", "SchemaName", "TableName", "ColumnName", "IndexName", "SortOrder", "IsUnique", "IsPrimary", "Type", "ExtraInfo", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6"), new Placeholder("@p7"), new Placeholder("@p8"), new Placeholder("@p9"), new Placeholder("@p10"), new Placeholder("@p11"), new Placeholder("@p12"), this.versionColumn, this.editionColumn });
    }
    
    /**
     * Builds IndexInfo objects from the result of the index select template. Positions are fixed
     * by that template, and cells are cast without null checks, so a NULL in a flag or integer
     * column throws when unboxed.
     */
    public IndexInfo[] readIndexes(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      
      IndexInfoList list = new IndexInfoList();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(11, 93));
          firstRow = false;
        }
        // Position 0 holds the Ordinal column, which is passed to IndexInfo as its last number.
        int Index = ((Integer)rs.getValue(0, 4)).intValue();
        
        String CatalogName = (String)rs.getValue(1, 12);
        String SchemaName = (String)rs.getValue(2, 12);
        String TableName = (String)rs.getValue(3, 12);
        String ColumnName = (String)rs.getValue(4, 12);
        String IndexName = (String)rs.getValue(5, 12);
        String SortOrder = (String)rs.getValue(6, 12);
        
        boolean IsUnique = ((Boolean)rs.getValue(7, 16)).booleanValue();
        boolean IsPrimary = ((Boolean)rs.getValue(8, 16)).booleanValue();
        int IndexType = ((Integer)rs.getValue(9, 4)).intValue();
        String serializedInfo = (String)rs.getValue(10, 12);
        
        IndexInfo info = new IndexInfo(CatalogName, SchemaName, TableName, IndexName, ColumnName, IsUnique, IsPrimary, IndexType, SortOrder, Index, deserializer.deserialize(serializedInfo));
        
        list.append(info);
      }
      return list.toArray();
    }
  }
  
  /**
   * Cache table for stored-procedure parameters, one row per parameter, keyed by catalog, schema
   * and procedure name and ordered by Index on read.
   */
  class ProcedureParamTable
    extends MetadataTable
  {
    public static final String TABLE_NAME = "sys_metadata_spparams";
    public static final String INDEX_COLUMN = "Index";
    public static final String ORDINAL_COLUMN = "Ordinal";
    public static final String ID_COLUMN = "Id";
    public static final String CATALOG_COLUMN = "CatalogName";
    public static final String SCHEMA_COLUMN = "SchemaName";
    public static final String PROCEDURE_COLUMN = "ProcedureName";
    public static final String PARAMETER_COLUMN = "ParameterName";
    public static final String PARAM_TYPE_COLUMN = "ParamType";
    public static final String DATA_TYPE_COLUMN = "DataType";
    public static final String COLUMN_SIZE_COLUMN = "ColumnSize";
    public static final String PRECISION_COLUMN = "Precision";
    public static final String SCALE_COLUMN = "Scale";
    public static final String IS_NULLABLE_COLUMN = "IsNullable";
    public static final String IS_REQUIRED_COLUMN = "IsRequired";
    public static final String DATA_TYPE_NAME_COLUMN = "DataTypeName";
    public static final String DESCRIPTION_COLUMN = "Description";
    public static final String EXTRA_INFO_COLUMN = "ExtraInfo";
    public static final String CREATE_TIME_COLUMN = "CreateTime";
    public static final String VERSION_COLUMN = "Version";
    public static final String EDITION_COLUMN = "Edition";
    private SelectQuery selectTemplate;
    private DeleteQuery deleteTemplate;
    private InsertQuery insertTemplate;
    
    public ProcedureParamTable(QualifiedName tableName)
    {
      super();
      initTable(tableName, 20);
      this.columnDefs.add(newColumnDef("Index", "INTEGER", null));
      this.columnDefs.add(newColumnDef("Ordinal", "INTEGER", null));
      this.columnDefs.add(newColumnDef("Id", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("CatalogName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("SchemaName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ProcedureName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ParameterName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ParamType", "INTEGER", null));
      this.columnDefs.add(newColumnDef("DataType", "INTEGER", null));
      this.columnDefs.add(newColumnDef("ColumnSize", "INTEGER", null));
      this.columnDefs.add(newColumnDef("Precision", "INTEGER", null));
      this.columnDefs.add(newColumnDef("Scale", "INTEGER", null));
      this.columnDefs.add(newColumnDef("IsNullable", "BIT", null));
      this.columnDefs.add(newColumnDef("IsRequired", "BIT", null));
      this.columnDefs.add(newColumnDef("DataTypeName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Description", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("ExtraInfo", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("CreateTime", "TIMESTAMP", null));
      this.columnDefs.add(newColumnDef("Version", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Edition", "VARCHAR", "50"));
      
      // CreateTime lands at position 16 of this select, the position readParams checks for expiry.
      this.selectTemplate = buildSelect(new String[] { "Ordinal", "Id", "CatalogName", "SchemaName", "ProcedureName", "ParameterName", "ParamType", "DataType", "ColumnSize", "Precision", "Scale", "IsNullable", "IsRequired", "DataTypeName", "Description", "ExtraInfo", "CreateTime" }, null, null, new String[] { "Index" });
      
      this.deleteTemplate = buildWhere((String[])null, (Object[])null);
      this.insertTemplate = buildInsert(new String[] { "Index", "Ordinal", "Id", "CatalogName", "SchemaName", "ProcedureName", "ParameterName", "ParamType", "DataType", "ColumnSize", "Precision", "Scale", "IsNullable", "IsRequired", "DataTypeName", "Description", "ExtraInfo", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6"), new Placeholder("@p7"), new Placeholder("@p8"), new Placeholder("@p9"), new Placeholder("@p10"), new Placeholder("@p11"), new Placeholder("@p12"), new Placeholder("@p13"), new Placeholder("@p14"), new Placeholder("@p15"), new Placeholder("@p16"), new Placeholder("@p17"), this.versionColumn, this.editionColumn });
    }
    
    /**
     * Builds a fresh SELECT from the template and adds an equality test for each non-null
     * argument, bound through a named placeholder; a null argument widens the match. With catalog
     * null, schema "s" and name "p", only SchemaName and ProcedureName are bound.
     */
    public QueryExecution selectByProcedure(String catalog, String schema, String objectName)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.selectTemplate.getTable());
      select.setColumns(this.selectTemplate.getColumns());
      
      BindParams queryParams = new BindParams();
      List<Expression> conditions = new ArrayList<>();
      if (catalog != null)
      {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder("@CatalogName")));
        queryParams.add(new BindParam("CatalogName", catalog));
      }
      if (schema != null)
      {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder("@SchemaName")));
        queryParams.add(new BindParam("SchemaName", schema));
      }
      if (objectName != null)
      {
        conditions.add(new Comparison(new ColumnRef("ProcedureName"), Operator.EQUAL, new Placeholder("@ProcedureName")));
        queryParams.add(new BindParam("ProcedureName", objectName));
      }
      if (conditions.size() > 0) {
        select.setWhere(Conditions.combine(conditions, Logic.And));
      }
      select.setOrderBy(this.selectTemplate.getOrderBy());
      QualifiedStatement parameterizedQuery = new QualifiedStatement(select);
      
      BindParams actualParams = filterParams(select, queryParams);
      
      return new QueryExecution(parameterizedQuery, actualParams);
    }
    
    /**
     * Values are embedded as literal string placeholders, so the delete needs no bind parameters.
     * A null argument adds no test for its column.
     */
    public QueryExecution deleteByProcedure(String catalog, String schema, String objectName)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.deleteTemplate.getTable());
      List<Expression> conditions = new ArrayList<>();
      conditions.add(this.deleteTemplate.getWhere());
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      }
      if (objectName != null) {
        conditions.add(new Comparison(new ColumnRef("ProcedureName"), Operator.EQUAL, new Placeholder(SqlType.STRING, objectName)));
      }
      delete.setWhere(Conditions.combine(conditions, Logic.And));
      
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    public QualifiedStatement paramInsertStatement()
    {
      return new QualifiedStatement(this.insertTemplate);
    }
    
    /**
     * Reads through readInt, readBoolean and readString, so NULL cells take defaults: ordinal 0,
     * data type code 12, size and precision 255, scale 0, nullable true, required false. The first
     * row's CreateTime, at position 16, is checked for expiry.
     */
    public ProcedureParamInfo[] readParams(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      ProcedureParamInfoList list = new ProcedureParamInfoList();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(16, 93));
          firstRow = false;
        }
        int Ordinal = readInt(rs, 0, 0);
        String Id = readString(rs, 1, null);
        String CatalogName = readString(rs, 2, null);
        String SchemaName = readString(rs, 3, null);
        String ProcedureName = readString(rs, 4, null);
        String ParameterName = readString(rs, 5, null);
        int ParamType = readInt(rs, 6, 0);
        int DataType = readInt(rs, 7, 12);
        int ColumnSize = readInt(rs, 8, 255);
        int Precision = readInt(rs, 9, 255);
        int Scale = readInt(rs, 10, 0);
        boolean IsNullable = readBoolean(rs, 11, true);
        boolean IsRequired = readBoolean(rs, 12, false);
        String DataTypeName = readString(rs, 13, null);
        String Description = readString(rs, 14, null);
        String serializedInfo = readString(rs, 15, null);
        
        ProcedureParamInfo info = new ProcedureParamInfo(Ordinal, Id, CatalogName, SchemaName, ProcedureName, ParameterName, ParamType, DataType, ColumnSize, Precision, Scale, IsNullable, IsRequired, DataTypeName, Description, deserializer.deserialize(serializedInfo));
        
        list.append(info);
      }
      return list.toArray();
    }
  }
  
  /**
   * Pairs a statement with its bind parameters and keeps the prepared handle and result set
   * created by execute, so that close can release both. Each use goes execute, read the rows,
   * close; close ignores errors from either release.
   */
  class QueryExecution
  {
    private final QualifiedStatement query;
    private final BindParams params;
    private StatementHandle statement;
    private ResultRows resultSet;
    
    public QueryExecution(QualifiedStatement query, BindParams params)
    {
      this.query = query;
      this.params = params;
    }
    
    /**
     * Prepares a fresh statement on every call and runs it with this object's parameters. The
     * returned rows stay open until close is called.
     */
    public ResultRows execute(QueryExecutor connection)
      throws Exception
    {
      this.statement = connection.prepare(new StatementRequest(this.query, 1));
      this.resultSet = connection.execute(this.statement, this.params, 0);
      return this.resultSet;
    }
    
    public void close()
    {
      if (this.resultSet != null) {
        try
        {
          this.resultSet.close();
        }
        catch (Exception localException) {}
      }
      if (this.statement != null) {
        try
        {
          this.statement.close();
        }
        catch (Exception localException1) {}
      }
    }
  }
  
  /**
   * Cache table for column metadata: one row per column, keyed by catalog, schema and table name,
   * carrying sizes, type codes and flags plus serialized extra information.
   */
  class ColumnMetadataTable
    extends MetadataTable
  {
    public static final String TABLE_NAME = "sys_metadata_columns";
    public static final String INDEX_COLUMN = "Index";
    public static final String ORDINAL_COLUMN = "Ordinal";
    public static final String CATALOG_COLUMN = "CatalogName";
    public static final String SCHEMA_COLUMN = "SchemaName";
    public static final String TABLE_COLUMN = "TableName";
    public static final String COLUMN_NAME_COLUMN = "ColumnName";
    public static final String COLUMN_SIZE_COLUMN = "ColumnSize";
    public static final String PRECISION_COLUMN = "Precision";
    public static final String SCALE_COLUMN = "Scale";
    public static final String DATA_TYPE_COLUMN = "DataType";
    public static final String BINARY_DATA_TYPE_COLUMN = "BinaryDataType";
    public static final String IS_DB_GENERATED_COLUMN = "IsDbGenerated";
    public static final String IS_OWNED_BY_DB_COLUMN = "IsOwnedByDB";
    public static final String IS_HIDDEN_COLUMN = "IsHidden";
    public static final String IS_NULLABLE_COLUMN = "IsNullable";
    public static final String IS_READONLY_COLUMN = "IsReadonly";
    public static final String IS_KEY_COLUMN = "IsKey";
    public static final String IS_AUTO_INCREMENT_COLUMN = "IsAutoIncrement";
    public static final String DATA_TYPE_NAME_COLUMN = "DataTypeName";
    public static final String DESCRIPTION_COLUMN = "Description";
    public static final String REFERENCE_COLUMN = "Reference";
    public static final String EXTRA_INFO_COLUMN = "ExtraInfo";
    public static final String TABLE_TYPE_COLUMN = "TableType";
    public static final String CREATE_TIME_COLUMN = "CreateTime";
    public static final String VERSION_COLUMN = "Version";
    public static final String EDITION_COLUMN = "Edition";
    protected SelectQuery selectTemplate;
    protected DeleteQuery deleteTemplate;
    protected InsertQuery insertTemplate;
    
    /**
     * Exists only for subclasses that build their own templates, such as IndexMetadataTable.
     */
    protected ColumnMetadataTable()
    {
      super();
    }
    
    public ColumnMetadataTable(QualifiedName tableInfo)
    {
      super();
      initTable(tableInfo, 26);
      this.columnDefs.add(newColumnDef("Index", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("Ordinal", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("CatalogName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("SchemaName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("TableName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ColumnName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ColumnSize", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("Precision", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("Scale", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("DataType", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("BinaryDataType", "INTEGER", "10"));
      this.columnDefs.add(newColumnDef("IsDbGenerated", "BIT", "5"));
      this.columnDefs.add(newColumnDef("IsOwnedByDB", "BIT", "512"));
      this.columnDefs.add(newColumnDef("IsHidden", "BIT", "5"));
      this.columnDefs.add(newColumnDef("IsNullable", "BIT", "5"));
      this.columnDefs.add(newColumnDef("IsReadonly", "BIT", "5"));
      this.columnDefs.add(newColumnDef("IsKey", "BIT", "5"));
      this.columnDefs.add(newColumnDef("IsAutoIncrement", "BIT", "5"));
      this.columnDefs.add(newColumnDef("DataTypeName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Description", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("Reference", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("ExtraInfo", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("TableType", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("CreateTime", "TIMESTAMP", null));
      this.columnDefs.add(newColumnDef("Version", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Edition", "VARCHAR", "50"));
      
      // Selected without a sort key. CreateTime sits at position 20, which readColumns checks for
      // expiry.
      this.selectTemplate = buildSelect(new String[] { "Ordinal", "CatalogName", "SchemaName", "TableName", "ColumnName", "ColumnSize", "Precision", "Scale", "DataType", "BinaryDataType", "IsDbGenerated", "IsOwnedByDB", "IsHidden", "IsNullable", "IsReadonly", "IsKey", "IsAutoIncrement", "Description", "Reference", "ExtraInfo", "CreateTime", "Version", "Edition" }, null, null, null);
      
      this.deleteTemplate = buildWhere((String[])null, (Object[])null);
      // The Index column is not written. @p0..@p20 fill Ordinal through CreateTime in this order,
      // followed by the literal version and edition.
      this.insertTemplate = buildInsert(new String[] { "Ordinal", "CatalogName", "SchemaName", "TableName", "ColumnName", "ColumnSize", "Precision", "Scale", "DataType", "BinaryDataType", "IsDbGenerated", "IsOwnedByDB", "IsHidden", "IsNullable", "IsReadonly", "IsKey", "IsAutoIncrement", "Description", "Reference", "ExtraInfo", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6"), new Placeholder("@p7"), new Placeholder("@p8"), new Placeholder("@p9"), new Placeholder("@p10"), new Placeholder("@p11"), new Placeholder("@p12"), new Placeholder("@p13"), new Placeholder("@p14"), new Placeholder("@p15"), new Placeholder("@p16"), new Placeholder("@p17"), new Placeholder("@p18"), new Placeholder("@p19"), new Placeholder("@p20"), this.versionColumn, this.editionColumn });
    }
    
    /**
     * Same pattern as selectByProcedure, keyed by CatalogName, SchemaName and TableName through
     * named binds.
     */
    public QueryExecution selectByTable(String catalog, String schema, String table)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.selectTemplate.getTable());
      select.setColumns(this.selectTemplate.getColumns());
      
      BindParams queryParams = new BindParams();
      List<Expression> conditions = new ArrayList<>();
      if (catalog != null)
      {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder("@CatalogName")));
        queryParams.add(new BindParam("CatalogName", catalog));
      }
      if (schema != null)
      {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder("@SchemaName")));
        queryParams.add(new BindParam("SchemaName", schema));
      }
      if (table != null)
      {
        conditions.add(new Comparison(new ColumnRef("TableName"), Operator.EQUAL, new Placeholder("@TableName")));
        queryParams.add(new BindParam("TableName", table));
      }
      if (conditions.size() > 0) {
        select.setWhere(Conditions.combine(conditions, Logic.And));
      }
      select.setOrderBy(this.selectTemplate.getOrderBy());
      QualifiedStatement parameterizedQuery = new QualifiedStatement(select);
      
      BindParams actualParams = filterParams(select, queryParams);
      
      return new QueryExecution(parameterizedQuery, actualParams);
    }
    
    /**
     * Embeds the values as literals, so no bind parameters are needed. A null argument drops that
     * test and widens the delete.
     */
    public QueryExecution deleteByTable(String catalog, String schema, String table)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.deleteTemplate.getTable());
      List<Expression> conditions = new ArrayList<>();
      conditions.add(this.deleteTemplate.getWhere());
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      }
      if (table != null) {
        conditions.add(new Comparison(new ColumnRef("TableName"), Operator.EQUAL, new Placeholder(SqlType.STRING, table)));
      }
      delete.setWhere(Conditions.combine(conditions, Logic.And));
      
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    public QualifiedStatement insertStatement()
    {
      return new QualifiedStatement(this.insertTemplate);
    }
    
    /**
     * Casts every cell directly, so a NULL numeric or flag value throws when unboxed. Positions
     * follow the select template, and ExtraInfo at 19 is deserialized into the ColumnInfo.
     */
    public ColumnInfo[] readColumns(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      List<ColumnInfo> list = new ArrayList<>();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(20, 93));
          firstRow = false;
        }
        int Ordinal = ((Integer)rs.getValue(0, 4)).intValue();
        String CatalogName = (String)rs.getValue(1, 12);
        String SchemaName = (String)rs.getValue(2, 12);
        String TableName = (String)rs.getValue(3, 12);
        String ColumnName = (String)rs.getValue(4, 12);
        int ColumnSize = ((Integer)rs.getValue(5, 4)).intValue();
        int Precision = ((Integer)rs.getValue(6, 4)).intValue();
        int Scale = ((Integer)rs.getValue(7, 4)).intValue();
        int DataType = ((Integer)rs.getValue(8, 4)).intValue();
        int BinaryDataType = ((Integer)rs.getValue(9, 4)).intValue();
        boolean IsDbGenerated = ((Boolean)rs.getValue(10, 16)).booleanValue();
        boolean IsOwnedByDB = ((Boolean)rs.getValue(11, 16)).booleanValue();
        boolean IsHidden = ((Boolean)rs.getValue(12, 16)).booleanValue();
        boolean IsNullable = ((Boolean)rs.getValue(13, 16)).booleanValue();
        boolean IsReadonly = ((Boolean)rs.getValue(14, 16)).booleanValue();
        boolean IsKey = ((Boolean)rs.getValue(15, 16)).booleanValue();
        boolean IsAutoIncrement = ((Boolean)rs.getValue(16, 16)).booleanValue();
        
        String Description = (String)rs.getValue(17, 12);
        String Reference = (String)rs.getValue(18, 12);
        
        String serializedInfo = (String)rs.getValue(19, 12);
        
        ColumnInfo info = new ColumnInfo(Ordinal, CatalogName, SchemaName, TableName, ColumnName, DataType, BinaryDataType, ColumnSize, Precision, Scale, IsDbGenerated, IsOwnedByDB, IsHidden, IsNullable, IsReadonly, IsKey, IsAutoIncrement, Description, Reference, deserializer.deserialize(serializedInfo));
        
        list.add(info);
      }
      return list.toArray(new ColumnInfo[list.size()]);
    }
  }
  
  /**
   * One table holds catalogs, schemas, tables and procedures, told apart by the ObjectType column.
   * Each insert template writes that column as a literal, and each select and delete template
   * filters on it; every kind has its own select, delete and insert template.
   */
  class ObjectMetadataTable
    extends MetadataTable
  {
    public static final String TABLE_NAME = "sys_metadata_objects";
    public static final String INDEX_COLUMN = "Index";
    public static final String CATALOG_COLUMN = "CatalogName";
    public static final String SCHEMA_COLUMN = "SchemaName";
    public static final String NAME_COLUMN = "Name";
    public static final String TYPE_COLUMN = "Type";
    public static final String PROPERTIES_COLUMN = "Properties";
    public static final String REMARK_COLUMN = "Remark";
    public static final String IS_HIDDEN_COLUMN = "IsHidden";
    public static final String DESCRIPTION_COLUMN = "Description";
    public static final String EXTRA_INFO_COLUMN = "ExtraInfo";
    public static final String OBJECT_TYPE_COLUMN = "ObjectType";
    public static final String CREATE_TIME_COLUMN = "CreateTime";
    public static final String VERSION_COLUMN = "Version";
    public static final String EDITION_COLUMN = "Edition";
    private final SelectQuery catalogSelect;
    private final SelectQuery schemaSelect;
    private final SelectQuery tableSelect;
    private final SelectQuery procedureSelect;
    private final DeleteQuery catalogWhere;
    private final DeleteQuery schemaWhere;
    private final DeleteQuery tableWhere;
    private final DeleteQuery procedureWhere;
    private final InsertQuery catalogInsert;
    private final InsertQuery schemaInsert;
    private final InsertQuery tableInsert;
    private final InsertQuery procedureInsert;
    
    public ObjectMetadataTable(QualifiedName tableinfo)
    {
      super();
      initTable(tableinfo, 14);
      this.columnDefs.add(newColumnDef("Index", "INT", null));
      this.columnDefs.add(newColumnDef("CatalogName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("SchemaName", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Name", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Type", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Properties", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Remark", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("IsHidden", "BIT", "5"));
      this.columnDefs.add(newColumnDef("Description", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("ExtraInfo", "TEXT", "5000"));
      this.columnDefs.add(newColumnDef("ObjectType", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("CreateTime", "TIMESTAMP", null));
      this.columnDefs.add(newColumnDef("Version", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Edition", "VARCHAR", "50"));
      
      // Each select in this class starts with CreateTime at position 0, which every reader passes
      // to checkExpired, and orders by Index.
      this.catalogSelect = buildSelect(new String[] { "CreateTime", "Name", "ExtraInfo", "ObjectType" }, new String[] { "ObjectType" }, new String[] { "CATALOG" }, new String[] { "Index" });
      
      this.catalogWhere = buildWhere(new String[] { "ObjectType" }, new String[] { "CATALOG" });
      
      this.catalogInsert = buildInsert(new String[] { "Index", "Name", "ExtraInfo", "ObjectType", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), "CATALOG", new Placeholder("@p3"), this.versionColumn, this.editionColumn });
      
      this.schemaSelect = buildSelect(new String[] { "CreateTime", "CatalogName", "Name", "ExtraInfo", "ObjectType" }, new String[] { "ObjectType" }, new String[] { "SCHEMA" }, new String[] { "Index" });
      
      this.schemaWhere = buildWhere(new String[] { "ObjectType" }, new String[] { "SCHEMA" });
      
      this.schemaInsert = buildInsert(new String[] { "Index", "CatalogName", "Name", "ExtraInfo", "ObjectType", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), "SCHEMA", new Placeholder("@p4"), this.versionColumn, this.editionColumn });
      
      this.tableSelect = buildSelect(new String[] { "CreateTime", "CatalogName", "SchemaName", "Name", "Type", "Properties", "Remark", "IsHidden", "ExtraInfo", "ObjectType" }, new String[] { "ObjectType" }, new Object[] { "TABLE" }, new String[] { "Index" });
      
      this.tableWhere = buildWhere(new String[] { "ObjectType" }, new Object[] { "TABLE" });
      
      this.tableInsert = buildInsert(new String[] { "Index", "CatalogName", "SchemaName", "Name", "Type", "Properties", "Remark", "IsHidden", "ExtraInfo", "ObjectType", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6"), new Placeholder("@p7"), new Placeholder("@p8"), "TABLE", new Placeholder("@p9"), this.versionColumn, this.editionColumn });
      
      this.procedureSelect = buildSelect(new String[] { "CreateTime", "CatalogName", "SchemaName", "Name", "Type", "Description", "ExtraInfo" }, new String[] { "ObjectType" }, new Object[] { "PROCEDURE" }, new String[] { "Index" });
      
      this.procedureWhere = buildWhere(new String[] { "ObjectType" }, new Object[] { "PROCEDURE" });
      
      this.procedureInsert = buildInsert(new String[] { "Index", "CatalogName", "SchemaName", "Name", "Type", "Description", "ExtraInfo", "ObjectType", "CreateTime", "Version", "Edition" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6"), "PROCEDURE", new Placeholder("@p7"), this.versionColumn, this.editionColumn });
    }
    
    public QueryExecution selectCatalogs()
    {
      return new QueryExecution(new QualifiedStatement(this.catalogSelect), new BindParams(0));
    }
    
    /**
     * Starts from the template's ObjectType test and adds a named-bind CatalogName test only when
     * a catalog is given, so a null catalog returns schemas of every catalog.
     */
    public QueryExecution selectSchemas(String catalog)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.schemaSelect.getTable());
      select.setColumns(this.schemaSelect.getColumns());
      
      BindParams queryParams = new BindParams();
      List<Expression> conditions = new ArrayList<>();
      if (this.schemaSelect.getWhere() != null) {
        conditions.add(this.schemaSelect.getWhere());
      }
      if (catalog != null)
      {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder("@CatalogName")));
        queryParams.add(new BindParam("CatalogName", catalog));
      }
      select.setWhere(Conditions.combine(conditions, Logic.And));
      select.setOrderBy(this.schemaSelect.getOrderBy());
      QualifiedStatement parameterizedQuery = new QualifiedStatement(select);
      
      BindParams actualParams = filterParams(select, queryParams);
      
      return new QueryExecution(parameterizedQuery, actualParams);
    }
    
    public QueryExecution selectTables(String catalog, String schema, String tablePattern, String[] tableTypes)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.tableSelect.getTable());
      select.setColumns(this.tableSelect.getColumns());
      
      BindParams queryParams = new BindParams();
      List<Expression> conditions = new ArrayList<>();
      conditions.add(this.tableSelect.getWhere());
      if (catalog != null)
      {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder("@CatalogName")));
        queryParams.add(new BindParam("CatalogName", catalog));
      }
      if (schema != null)
      {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder("@SchemaName")));
        queryParams.add(new BindParam("SchemaName", schema));
      }
      if (tablePattern != null)
      {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder("@Name")));
        queryParams.add(new BindParam("Name", tablePattern));
      }
      if ((tableTypes != null) && (tableTypes.length != 0)) {
        if (tableTypes.length == 1)
        {
          conditions.add(new Comparison(new ColumnRef("Type"), Operator.EQUAL, new Placeholder("@Type")));
          queryParams.add(new BindParam("Type", tableTypes[0]));
        }
        else
        {
          Expression[] params = new Expression[tableTypes.length];
          for (int i = 0; i < tableTypes.length; i++)
          {
            params[i] = new Placeholder("@Type" + i);
            queryParams.add(new BindParam("Type" + i, tableTypes[i]));
          }
          conditions.add(new Comparison(new ColumnRef("Type"), Operator.IN, new InList(params)));
        }
      }
      select.setWhere(Conditions.combine(conditions, Logic.And));
      select.setOrderBy(this.tableSelect.getOrderBy());
      QualifiedStatement parameterizedQuery = new QualifiedStatement(select);
      
      BindParams actualParams = filterParams(select, queryParams);
      
      return new QueryExecution(parameterizedQuery, actualParams);
    }
    
    /**
     * Unlike the other selects, values are embedded as literal string placeholders, so no bind
     * parameters are passed.
     */
    public QueryExecution selectProcedures(String catalog, String schema, String objectName)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.procedureSelect.getTable());
      select.setColumns(this.procedureSelect.getColumns());
      
      List<Expression> conditions = new ArrayList<>();
      conditions.add(this.procedureSelect.getWhere());
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      }
      if (objectName != null) {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder(SqlType.STRING, objectName)));
      }
      select.setWhere(Conditions.combine(conditions, Logic.And));
      select.setOrderBy(this.procedureSelect.getOrderBy());
      return new QueryExecution(new QualifiedStatement(select), new BindParams(0));
    }
    
    /**
     * Removes every CATALOG row, because catalogs are always stored as a whole list.
     */
    public QueryExecution deleteCatalogs()
    {
      return new QueryExecution(new QualifiedStatement(this.catalogWhere), new BindParams());
    }
    
    /**
     * Removes SCHEMA rows for one catalog, or for every catalog when catalog is null.
     */
    public QueryExecution deleteSchemas(String catalog)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.schemaWhere.getTable());
      List<Expression> conditions = new ArrayList<>();
      
      conditions.add(this.schemaWhere.getWhere());
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      delete.setWhere(Conditions.combine(conditions, Logic.And));
      
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    /**
     * Uses the same filters as selectTables, but with literal values. A null argument drops that
     * test and widens the delete.
     */
    public QueryExecution deleteTables(String catalog, String schema, String tablePattern, String[] tableTypes)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.tableWhere.getTable());
      List<Expression> conditions = new ArrayList<>();
      conditions.add(this.tableWhere.getWhere());
      if ((tableTypes != null) && (tableTypes.length != 0)) {
        if (tableTypes.length == 1)
        {
          conditions.add(new Comparison(new ColumnRef("Type"), Operator.EQUAL, new Placeholder(SqlType.STRING, tableTypes[0])));
        }
        else
        {
          Expression[] params = new Expression[tableTypes.length];
          for (int i = 0; i < tableTypes.length; i++) {
            params[i] = new Placeholder(SqlType.STRING, tableTypes[i]);
          }
          InList param = new InList(params);
          conditions.add(new Comparison(new ColumnRef("Type"), Operator.IN, param));
        }
      }
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      }
      if (tablePattern != null) {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder(SqlType.STRING, tablePattern)));
      }
      delete.setWhere(Conditions.combine(conditions, Logic.And));
      
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    public QueryExecution deleteProcedures(String catalog, String schema, String objectName)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.procedureWhere.getTable());
      List<Expression> conditions = new ArrayList<>();
      
      conditions.add(this.procedureWhere.getWhere());
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("CatalogName"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("SchemaName"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      }
      if (objectName != null) {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder(SqlType.STRING, objectName)));
      }
      delete.setWhere(Conditions.combine(conditions, Logic.And));
      
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    public QualifiedStatement catalogInsertSpec()
    {
      return new QualifiedStatement(this.catalogInsert);
    }
    
    public QualifiedStatement schemaInsertSpec()
    {
      return new QualifiedStatement(this.schemaInsert);
    }
    
    public QualifiedStatement tableInsertSpec()
    {
      return new QualifiedStatement(this.tableInsert);
    }
    
    public QualifiedStatement procedureInsertSpec()
    {
      return new QualifiedStatement(this.procedureInsert);
    }
    
    /**
     * Position 0 is CreateTime for the expiry check, 1 the name and 2 the serialized info that is
     * deserialized into CatalogInfo.
     */
    public CatalogInfo[] readCatalogs(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      List<CatalogInfo> list = new ArrayList<>();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(0, 93));
          firstRow = false;
        }
        String Name = (String)rs.getValue(1, 12);
        String serializedInfo = (String)rs.getValue(2, 12);
        CatalogInfo info = new CatalogInfo(Name, deserializer.deserialize(serializedInfo));
        
        list.add(info);
      }
      return list.toArray(new CatalogInfo[list.size()]);
    }
    
    public SchemaInfo[] readSchemas(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      List<SchemaInfo> list = new ArrayList<>();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(0, 93));
          firstRow = false;
        }
        String CatalogName = (String)rs.getValue(1, 12);
        String Name = (String)rs.getValue(2, 12);
        String serializedInfo = (String)rs.getValue(3, 12);
        SchemaInfo info = new SchemaInfo(CatalogName, Name, deserializer.deserialize(serializedInfo));
        
        list.add(info);
      }
      return list.toArray(new SchemaInfo[list.size()]);
    }
    
    /**
     * Positions follow tableSelect; IsHidden at 7 is unboxed without a null check.
     */
    public TableInfo[] readTables(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      List<TableInfo> list = new ArrayList<>();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(0, 93));
          firstRow = false;
        }
        String CatalogName = (String)rs.getValue(1, 12);
        String SchemaName = (String)rs.getValue(2, 12);
        String Name = (String)rs.getValue(3, 12);
        String Type = (String)rs.getValue(4, 12);
        String Properties = (String)rs.getValue(5, 12);
        String Remark = (String)rs.getValue(6, 12);
        boolean IsHidden = ((Boolean)rs.getValue(7, 16)).booleanValue();
        String serializedInfo = (String)rs.getValue(8, 12);
        TableInfo info = new TableInfo(CatalogName, SchemaName, Name, Type, Properties, Remark, IsHidden, deserializer.deserialize(serializedInfo));
        
        list.add(info);
      }
      return list.toArray(new TableInfo[list.size()]);
    }
    
    /**
     * Positions follow procedureSelect: CreateTime, catalog, schema, name, type, description, then
     * serialized info at 6.
     */
    public ProcedureInfo[] readProcedures(ResultRows rs)
      throws Exception
    {
      boolean firstRow = true;
      List<ProcedureInfo> list = new ArrayList<>();
      Serializer deserializer = new Serializer();
      while (rs.next())
      {
        if (firstRow)
        {
          checkExpired(rs.getValue(0, 93));
          firstRow = false;
        }
        String CatalogName = (String)rs.getValue(1, 12);
        String SchemaName = (String)rs.getValue(2, 12);
        String Name = (String)rs.getValue(3, 12);
        String Type = (String)rs.getValue(4, 12);
        String Description = (String)rs.getValue(5, 12);
        String serializedInfo = (String)rs.getValue(6, 12);
        ProcedureInfo info = new ProcedureInfo(CatalogName, SchemaName, Name, Type, Description, deserializer.deserialize(serializedInfo));
        
        list.add(info);
      }
      return list.toArray(new ProcedureInfo[list.size()]);
    }
  }
  
  /**
   * Holds one Status value per scope, keyed by Catalog, Schema, Name, Type and SubType; a NULL key
   * column means the status is not tied to that level. Writers delete the matching rows with
   * queryStatuses, then insert a new one with insertStatus.
   */
  class StatusTable
    extends MetadataTable
  {
    public static final String TABLE_NAME = "sys_metadata_status";
    public static final String CATALOG_COLUMN = "Catalog";
    public static final String SCHEMA_COLUMN = "Schema";
    public static final String NAME_COLUMN = "Name";
    public static final String TYPE_COLUMN = "Type";
    public static final String SUB_TYPE_COLUMN = "SubType";
    public static final String STATUS_COLUMN = "Status";
    private final SelectQuery selectTemplate;
    private final InsertQuery insertTemplate;
    private final DeleteQuery whereTemplate;
    
    public StatusTable(QualifiedName tableinfo)
    {
      super();
      initTable(tableinfo, 6);
      this.columnDefs.add(newColumnDef("Catalog", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Schema", "VARCHAR", "512"));
      this.columnDefs.add(newColumnDef("Name", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Type", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("SubType", "VARCHAR", "50"));
      this.columnDefs.add(newColumnDef("Status", "VARCHAR", "5"));
      this.selectTemplate = buildSelect(new String[] { "Status" }, null, null, null);
      
      this.insertTemplate = buildInsert(new String[] { "Catalog", "Schema", "Name", "Type", "SubType", "Status" }, new Object[] { new Placeholder("@p0"), new Placeholder("@p1"), new Placeholder("@p2"), new Placeholder("@p3"), new Placeholder("@p4"), new Placeholder("@p5"), new Placeholder("@p6") });
      
      this.whereTemplate = buildWhere((String[])null, (Object[])null);
    }
    
    public QueryExecution insertStatus(String catalog, String schema, String name, String type, String subType, String status)
    {
      BindParams bindParams = new BindParams(6);
      bindParams.add(new BindParam("p0", catalog));
      bindParams.add(new BindParam("p1", schema));
      bindParams.add(new BindParam("p2", name));
      bindParams.add(new BindParam("p3", type));
      bindParams.add(new BindParam("p4", subType));
      bindParams.add(new BindParam("p5", status));
      return new QueryExecution(new QualifiedStatement(this.insertTemplate), bindParams);
    }
    
    public QueryExecution queryStatusesByList(String catalog, String schema, String name, String type, List<String> subTypes)
    {
      String[] indexes = null;
      if (subTypes != null) {
        indexes = subTypes.toArray(new String[subTypes.size()]);
      }
      return queryStatuses(catalog, schema, name, type, indexes);
    }
    
    /**
     * Despite its name, builds a DELETE. Keys match exactly: a null catalog, schema or name
     * matches only NULL in that column, and Type must equal type. A null subTypes adds no SubType
     * test; one entry gives an equality and several give an IN list.
     */
    public QueryExecution queryStatuses(String catalog, String schema, String name, String type, String[] subTypes)
    {
      DeleteQuery delete = new DeleteQuery(null);
      delete.setTable(this.whereTemplate.getTable());
      
      List<Expression> conditions = new ArrayList<>();
      conditions.add(new Comparison(new ColumnRef("Type"), Operator.EQUAL, new Placeholder(SqlType.STRING, type)));
      if (subTypes != null) {
        if (subTypes.length == 1)
        {
          conditions.add(new Comparison(new ColumnRef("SubType"), Operator.EQUAL, new Placeholder(SqlType.STRING, subTypes[0])));
        }
        else
        {
          Expression[] params = new Expression[subTypes.length];
          for (int i = 0; i < subTypes.length; i++) {
            params[i] = new Placeholder(SqlType.STRING, subTypes[i]);
          }
          InList param = new InList(params);
          conditions.add(new Comparison(new ColumnRef("SubType"), Operator.IN, param));
        }
      }
      if (catalog != null) {
        conditions.add(new Comparison(new ColumnRef("Catalog"), Operator.EQUAL, new Placeholder(SqlType.STRING, catalog)));
      } else {
        conditions.add(new Comparison(new ColumnRef("Catalog"), Operator.IS, new Placeholder(NullValue.instance())));
      }
      if (schema != null) {
        conditions.add(new Comparison(new ColumnRef("Schema"), Operator.EQUAL, new Placeholder(SqlType.STRING, schema)));
      } else {
        conditions.add(new Comparison(new ColumnRef("Schema"), Operator.IS, new Placeholder(NullValue.instance())));
      }
      if (name != null) {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder(SqlType.STRING, name)));
      } else {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.IS, new Placeholder(NullValue.instance())));
      }
      if (conditions.size() > 0) {
        delete.setWhere(Conditions.combine(conditions, Logic.And));
      }
      return new QueryExecution(new QualifiedStatement(delete), new BindParams());
    }
    
    /**
     * Builds the SELECT that readStatus uses. A null key matches only NULL, but a non-null key
     * matches either that value or NULL, so a lookup for catalog "A" also sees a status stored for
     * all catalogs. Type and SubType must match exactly.
     */
    public QueryExecution queryStatus(String catalog, String schema, String name, String type, String subType)
    {
      SelectQuery select = new SelectQuery(null);
      select.setTable(this.selectTemplate.getTable());
      select.setColumns(this.selectTemplate.getColumns());
      
      BindParams queryParams = new BindParams();
      List<Expression> conditions = new ArrayList<>();
      if (catalog == null) {
        conditions.add(new Comparison(new ColumnRef("Catalog"), Operator.IS, new Placeholder(NullValue.instance())));
      } else {
        conditions.add(new OrCondition(new Comparison(new ColumnRef("Catalog"), Operator.EQUAL, new Placeholder("@Catalog")), Logic.Or, new Comparison(new ColumnRef("Catalog"), Operator.IS, new Placeholder(NullValue.instance()))));
        
        queryParams.add(new BindParam("Catalog", catalog));
      }
      if (schema == null) {
        conditions.add(new Comparison(new ColumnRef("Schema"), Operator.IS, new Placeholder(NullValue.instance())));
      } else {
        conditions.add(new OrCondition(new Comparison(new ColumnRef("Schema"), Operator.EQUAL, new Placeholder("@Schema")), Logic.Or, new Comparison(new ColumnRef("Schema"), Operator.IS, new Placeholder(NullValue.instance()))));
        
        queryParams.add(new BindParam("Schema", schema));
      }
      if (name == null) {
        conditions.add(new Comparison(new ColumnRef("Name"), Operator.IS, new Placeholder(NullValue.instance())));
      } else {
        conditions.add(new OrCondition(new Comparison(new ColumnRef("Name"), Operator.EQUAL, new Placeholder("@Name")), Logic.Or, new Comparison(new ColumnRef("Name"), Operator.IS, new Placeholder(NullValue.instance()))));
        
        queryParams.add(new BindParam("Name", name));
      }
      conditions.add(new Comparison(new ColumnRef("Type"), Operator.EQUAL, new Placeholder(SqlType.STRING, type)));
      
      conditions.add(new Comparison(new ColumnRef("SubType"), Operator.EQUAL, new Placeholder(SqlType.STRING, subType)));
      
      select.setWhere(Conditions.combine(conditions, Logic.And));
      QualifiedStatement parameterizedQuery = new QualifiedStatement(select);
      
      BindParams actualParams = filterParams(select, queryParams);
      
      return new QueryExecution(parameterizedQuery, actualParams);
    }
  }
  
  /**
   * Supplies the monitor objects returned by getLock and getSharedLock; the scope, not the caller,
   * decides how narrowly requests share a monitor.
   */
  interface CacheScope
  {
    Object resolveScoped(String objType, String catalog, String schema, String objName)
      throws Exception;
    
    Object resolveShared(String objType, String catalog, String schema, String objName)
      throws Exception;
  }
  
  /**
   * Scope whose lock objects are per key: the object type plus whichever parts of catalog, schema
   * and name the type keeps, with the given defaults filling in a missing catalog or schema. The
   * global flags in ScopeConfig collapse a type to a single key.
   */
  class ScopedCache
    implements CacheScope
  {
    private Hashtable<String, Object> sharedToken;
    private Object sharedToken2;
    private Object rootToken;
    private String defaultCatalog;
    private String defaultSchema;
    private ScopeConfig config;
    
    public ScopedCache(ScopeConfig scopeConfig, String defCatalog, String defSchema)
    {
      this.config = scopeConfig;
      this.rootToken = new Object();
      this.defaultCatalog = defCatalog;
      this.defaultSchema = defSchema;
      this.sharedToken = new Hashtable<>();
    }
    
    @Override
    public Object resolveScoped(String objType, String catalog, String schema, String objName)
      throws Exception
    {
      // ROOT always gets its own dedicated token, separate from every keyed token.
      if ("ROOT".equals(objType)) {
        return this.rootToken;
      }
      String scopeCatalog;
      String scopeSchema;
      // Catalog locks never depend on names, so every CATALOG request shares one key.
      if ("CATALOG".equals(objType))
      {
        objName = null;
        scopeSchema = null;
        scopeCatalog = null;
      }
      else if ("SCHEMA".equals(objType))
      {
        // Schema locks are per catalog unless globalSchemas is set. A null catalog with default
        // catalog "main" gives the key "SCHEMA\0MAIN\0\0\0".
        if (this.config.globalSchemas)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          objName = null;
          scopeSchema = null;
        }
      }
      else if ("TABLE".equals(objType))
      {
        // TABLE and PROCEDURE locks stop at catalog and schema, so two tables in one schema share
        // a token unless the global flag makes all of them share one.
        if (this.config.globalTables)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          scopeSchema = schema != null ? schema : this.defaultSchema;
          objName = null;
        }
      }
      else if ("PROCEDURE".equals(objType))
      {
        if (this.config.globalProcedures)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          scopeSchema = schema != null ? schema : this.defaultSchema;
          objName = null;
        }
      }
      else if ("COLUMNS".equals(objType))
      {
        // COLUMNS, PARAMETERS and INDEXES keep objName as given, so unless their global flag is
        // set each named object gets its own token.
        if (this.config.globalColumns)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          scopeSchema = schema != null ? schema : this.defaultSchema;
        }
      }
      else if ("PARAMETERS".equals(objType))
      {
        if (this.config.globalParameters)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          scopeSchema = schema != null ? schema : this.defaultSchema;
        }
      }
      else
      {
        // Any type other than those handled above throws a RegistryException.
        if (!"INDEXES".equals(objType)) {
          throw new RegistryException("DbMetadataStorage", "The Object type '{0}' is not supported!");
        }
        if (this.config.globalIndexes)
        {
          objName = null;
          scopeSchema = null;
          scopeCatalog = null;
        }
        else
        {
          scopeCatalog = catalog != null ? catalog : this.defaultCatalog;
          scopeSchema = schema != null ? schema : this.defaultSchema;
        }
      }
      String key = buildCacheKey(objType, scopeCatalog, scopeSchema, objName);
      
      return getOrCreate(key);
    }
    
    /**
     * Ignores its arguments and returns one token created on the first call, shared by every
     * shared-lock request in this scope.
     */
    @Override
    public Object resolveShared(String objType, String catalog, String schema, String objName)
    {
      if (this.sharedToken2 == null) {
        this.sharedToken2 = new Object();
      }
      return this.sharedToken2;
    }
    
    /**
     * Inserts into the Hashtable with a double check, so the first caller for a key creates its
     * token and later callers receive the same object; synchronizing on it serializes work on that
     * key.
     */
    private Object getOrCreate(String key)
    {
      if (!this.sharedToken.containsKey(key)) {
        synchronized (this.sharedToken)
        {
          if (!this.sharedToken.containsKey(key)) {
            this.sharedToken.put(key, new Object());
          }
        }
      }
      return this.sharedToken.get(key);
    }
    
    /**
     * Joins the four parts with NUL characters and upper-cases the result, so null and empty parts
     * are equal and names differing only in case share a token. ("TABLE", "Sales", "Main", null)
     * gives "TABLE\0SALES\0MAIN\0\0".
     */
    private String buildCacheKey(String objType, String catalog, String schema, String objectName)
    {
      StringBuilder builder = new StringBuilder();
      if (!OperatingSystemUtil.isEmpty(objType)) {
        builder.append(objType);
      }
      builder.append(Character.MIN_VALUE);
      if (!OperatingSystemUtil.isEmpty(catalog)) {
        builder.append(catalog);
      }
      builder.append(Character.MIN_VALUE);
      if (!OperatingSystemUtil.isEmpty(schema)) {
        builder.append(schema);
      }
      builder.append(Character.MIN_VALUE);
      if (!OperatingSystemUtil.isEmpty(objectName)) {
        builder.append(objectName);
      }
      builder.append(Character.MIN_VALUE);
      
      return builder.toString().toUpperCase();
    }
  }
  
  /**
   * Returns one token for every scoped and shared request, so all locks taken through it are a
   * single monitor. getLock registers this kind of scope for every new cacheKey.
   */
  class SingletonCache
    implements CacheScope
  {
    private Object sharedToken = new Object();
    
    public SingletonCache() {}
    
    @Override
    public Object resolveScoped(String objType, String catalog, String schema, String objName)
    {
      return this.sharedToken;
    }
    
    @Override
    public Object resolveShared(String objType, String catalog, String schema, String objName)
    {
      return this.sharedToken;
    }
  }
}
