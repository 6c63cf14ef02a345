/*
 * Answers a metadata query. prepare checks that the command text parses, picks a translator once
 * and stores the translated SQL in metaQuery. executeStatement then either runs that SQL straight
 * through the provider, or, when the provider lacks meta-query support, fills a set of asys_
 * tables on a pooled cache connection and runs the SELECT against them. The fill walks the
 * provider's tables, views, procedures and sys_keycolumns foreign-key rows, turning each into
 * parameterized INSERTs built from the static column-definition arrays. Bracketed Id strings such
 * as [C][S][T] link rows across those tables. prepare must run before executeStatement, since both
 * paths read metaQuery.
 */
package SelneNor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetaSchemaLoader extends QueryExecutor {
	/**
	 * Shared by every instance and used only for quoting identifiers; it is created the first time
	 * quoteIdentifier runs.
	 */
	private static SqlGenerator sqlBuilder;

	private static String tablesTable = "asys_tables";
	private static String tableColumnsTable = "asys_tablecolumns";
	private static String constraintsTable = "asys_constraints";
	private static String constraintColumnsTable = "asys_constraintcolumns";
	private static String proceduresTable = "asys_procedures";
	private static String procedureParametersTable = "asys_procedureparameters";
	private static String foreignKeysTable = "asys_foreignkeys";

	/**
	 * The failure path in runOnConnection drops every name in this array, whether or not that
	 * table was created.
	 */
	protected static String[] systemTableNames = {tablesTable, tableColumnsTable, proceduresTable, procedureParametersTable, constraintsTable, constraintColumnsTable, foreignKeysTable};

	private static ColumnDefinition[] constraintColumnDefs = {
		columnDef("Id", "VARCHAR", false, 200),
		columnDef("ConstraintId", "VARCHAR", true, 200),
		columnDef("ColumnId", "VARCHAR", true, 200)
	};

	private static ColumnDefinition[] constraintDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("TableName", "VARCHAR", true, 200),
		columnDef("ConstraintName", "VARCHAR", false, 200),
		columnDef("ConstraintType", "VARCHAR", false, 40)
	};

	private static ColumnDefinition[] procedureParameterDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("ParentId", "VARCHAR", false, 200),
		columnDef("CatalogName", "VARCHAR", false, 200),
		columnDef("SchemaName", "VARCHAR", false, 200),
		columnDef("ProcedureName", "VARCHAR", false, 200),
		columnDef("ParameterName", "VARCHAR", false, 200),
		columnDef("Ordinal", "INTEGER", false, 200),
		columnDef("Direction", "VARCHAR", false, 10),
		columnDef("DataType", "VARCHAR", false, 200),
		columnDef("Scale", "INTEGER", false, 200)
	};

	private static ColumnDefinition[] procedureDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("CatalogName", "VARCHAR", false, 200),
		columnDef("SchemaName", "VARCHAR", false, 200),
		columnDef("ProcedureName", "VARCHAR", false, 200),
		columnDef("ProcedureType", "VARCHAR", false, 200)
	};

	/**
	 * A length of 0 leaves the length unset in columnDef, so these INTEGER columns get no length,
	 * unlike the INTEGER columns elsewhere that pass 200.
	 */
	private static ColumnDefinition[] tableColumnDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("ParentId", "VARCHAR", false, 200),
		columnDef("CatalogName", "VARCHAR", false, 200),
		columnDef("SchemaName", "VARCHAR", false, 200),
		columnDef("ColumnName", "VARCHAR", false, 200),
		columnDef("Ordinal", "INTEGER", false, 0),
		columnDef("IsNullable", "INTEGER", false, 0),
		columnDef("DataType", "VARCHAR", false, 200),
		columnDef("IsDbGenerated", "INTEGER", false, 0),
		columnDef("IsOwnedByDB", "INTEGER", false, 0),
		columnDef("Scale", "INTEGER", false, 0)
	};

	private static ColumnDefinition[] tableDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("TableName", "VARCHAR", false, 200),
		columnDef("TableType", "VARCHAR", false, 200),
		columnDef("CatalogName", "VARCHAR", false, 200),
		columnDef("SchemaName", "VARCHAR", false, 200)
	};

	private static ColumnDefinition[] foreignKeyDefs = {
		columnDef("Id", "VARCHAR", true, 200),
		columnDef("ToColumnId", "VARCHAR", true, 200),
		columnDef("FromColumnId", "VARCHAR", false, 200),
		columnDef("ConstraintId", "VARCHAR", false, 200),
		columnDef("Ordinal", "INTEGER", false, 200)
	};

	/**
	 * Built on the first prepare and reused afterwards; the subclass depends on the provider
	 * capability at that moment.
	 */
	private MetaQueryTranslator metaQueryTranslator = null;

	/**
	 * Set by prepare and read by both execution paths.
	 */
	private String metaQuery = null;

	@Override
	protected void prepare() throws Exception {
		super.prepare();

		String sql = request.getCommand().getText();
		// Rejects text that does not parse to a statement before any translator is built or any
		// table is touched.
		if (SqlQuery.parse(sql).getStatement() == null) {
			throw ErrorFactory.create("MetaQueryStatement", "The '{0}' is invalid meta query.", new Object[] {request.getCommand().getText()});
		}

		// Built only once, so later prepares on this instance keep the first choice.
		if (metaQueryTranslator == null) {
			if (provider.getCapabilities().supportsMetaQueries()) {
				metaQueryTranslator = new NativeMetaQueryTranslator(provider);
			} else {
				metaQueryTranslator = new CachedMetaQueryTranslator(provider);
			}
		}

		// The translated text is what actually runs, natively or against the cached tables.
		metaQuery = metaQueryTranslator.translate(sql);

	}

	@Override
	protected QueryResult executeStatement() throws Exception {
		// Same capability check that prepare used, so the translator chosen there matches the path
		// taken here.
		if (provider.getCapabilities().supportsMetaQueries()) {
			return executeMetaQuery();
		}
		return runOnConnection();
	}

	private QueryResult runOnConnection() throws Exception {
		CacheConnection connection = provider.getCacheManager().getConnectionPool().acquireConnection();
		try {
			// Fills the metadata tables first, or does nothing when they already exist, so the
			// translated SELECT can read them.
			createMetaTables(connection);
			if (connection != null) {
				// The translated meta query is prepared as a SELECT, and its result is returned
				// directly.
				preparedStatement = connection.prepareCommand(new CommandRequest(new TextQuery(metaQuery, null, StatementType.SELECT), 1, null));
				return connection.executePrepared(preparedStatement, parameters, 0);
			}
		} catch (Exception e) {
			// Drop any partially created meta tables before rethrowing
			for (int i = 0; i < systemTableNames.length; i++) {
				PreparedCommand statement = null;
				QueryResult result = null;
				try {
					// Every table name is dropped, whether or not it exists. A failure on one drop
					// is swallowed, so the remaining drops and the close still run.
					statement = connection.prepareCommand(new CommandRequest(new TextQuery("DROP TABLE " + quoteIdentifier(new Identifier(systemTableNames[i])), null, StatementType.DROP), 1));
					result = connection.executePrepared(statement, null, 0);
				} catch (Exception ignored) {
				} finally {
					if (result != null) {
						result.release();
					}
					if (statement != null) {
						statement.dispose();
					}
				}
			}
			connection.close();
			// The original failure propagates, not any failure from the drops.
			throw ExceptionUtil.wrap(e);
		}

		// Reached when the connection is null and createMetaTables did not throw. It yields a
		// result with no columns and no rows.
		return new ResultBuilder(provider, null).setData(new ColumnInfo[0], new Vector()).build();
	}

	private QueryResult executeMetaQuery() throws Exception {
		// On the native path the translated text is parsed again and run by a fresh DirectCommand
		// bound to this provider, with the caller's parameters.
		SqlQuery parsedQuery = SqlQuery.parse(metaQuery);
		DirectCommand command = new DirectCommand();
		command.attach(provider);
		command.query = parsedQuery;
		command.commandType = 1;
		return command.run(parameters);
	}

	private void createMetaTables(CacheConnection connection) throws Exception {
		// When both checked tables are present, the cached metadata is reused as it is and nothing
		// is refreshed.
		if (metaTablesExist(connection)) {
			return;
		}
		// Creation drops and recreates all seven tables, so any partial set left from an earlier
		// run is replaced before filling.
		createSchemaTables(connection);
		TableListOptions options = new TableListOptions();
		options.includeSystemTables = false;
		options.expandCatalogSchemas = provider.getBooleanProperty(ConnectionProperty.ExpandCatalogSchemas, true);
		options.sortTables = provider.getBooleanProperty(ConnectionProperty.SortTables, true);
		// Tables and views are gathered in two passes with the same options. Both passes feed
		// insertTableAndColumns, so a view produces the same kinds of rows as a table, told apart
		// only by TableType.
		TableInfo[] tables = provider.getTables(null, null, null, options);
		// Read once and applied to the column list of every table and view.
		String pseudoColumns = provider.getStringProperty("PseudoColumns");
		for (int i = 0; i < tables.length; i++) {
			String tableName = tables[i].getName();
			String catalog = tables[i].getCatalog();
			String schema = tables[i].getSchema();
			String tableType = tables[i].getType();
			ColumnListOptions columnsOptions = new ColumnListOptions();
			columnsOptions.includeKeys = true;
			columnsOptions.includeHidden = false;
			columnsOptions.includeDetails = true;
			columnsOptions.showApiCallColumn = provider.getBooleanSetting("ShowAPICallColumn", false);
			// Pseudo columns are merged into the column list before any rows are written, so they
			// get column rows along with the real columns.
			insertTableAndColumns(connection, catalog, schema, tableName, tableType, new ColumnList(provider.getColumns(catalog, schema, tableName, columnsOptions)).withPseudoColumns(tableName, false, pseudoColumns));
		}

		options = new TableListOptions();
		options.includeSystemTables = false;
		options.expandCatalogSchemas = provider.getBooleanProperty(ConnectionProperty.ExpandCatalogSchemas, true);
		options.sortTables = provider.getBooleanProperty(ConnectionProperty.SortTables, true);
		tables = provider.getViews(null, null, null, options);
		for (int i = 0; i < tables.length; i++) {
			String tableName = tables[i].getName();
			String catalog = tables[i].getCatalog();
			String schema = tables[i].getSchema();
			String tableType = tables[i].getType();
			ColumnListOptions columnsOptions = new ColumnListOptions();
			columnsOptions.includeKeys = true;
			columnsOptions.includeHidden = false;
			columnsOptions.includeDetails = true;
			columnsOptions.showApiCallColumn = provider.getBooleanSetting("ShowAPICallColumn", false);
			insertTableAndColumns(connection, catalog, schema, tableName, tableType, new ColumnList(provider.getColumns(catalog, schema, tableName, columnsOptions)).withPseudoColumns(tableName, false, pseudoColumns));
		}

		// Null filters fetch every procedure. Each procedure's parameter list is then fetched
		// separately by its catalog, schema and name.
		ProcedureList procedures = provider.getProcedures(null, null, null);
		for (int i = 0; i < procedures.getProcedureCount(); i++) {
			String procedureName = procedures.getProcedureName(i);
			String catalog = procedures.getProcedureCatalog(i);
			String schema = procedures.getProcedureSchema(i);
			insertProcedure(connection, catalog, schema, procedureName, provider.getProcedureParameters(catalog, schema, procedureName));
		}
		// Foreign keys come last. They are read from sys_keycolumns rather than from the per-table
		// loops above.
		insertForeignKeys(connection);
	}

	private boolean metaTablesExist(CacheConnection connection) throws Exception {
		// Both tables must exist for the cache to count as built; the other five tables are not
		// checked.
		return CacheSchema.tableExists(connection, new Identifier(tablesTable)) && CacheSchema.tableExists(connection, new Identifier(tableColumnsTable));
	}

	private void createSchemaTables(CacheConnection connection) throws Exception {
		createTable(connection, newIdentifier(tablesTable), tableDefs);
		createTable(connection, newIdentifier(tableColumnsTable), tableColumnDefs);
		createTable(connection, newIdentifier(proceduresTable), procedureDefs);
		createTable(connection, newIdentifier(procedureParametersTable), procedureParameterDefs);
		createTable(connection, newIdentifier(constraintsTable), constraintDefs);
		createTable(connection, newIdentifier(constraintColumnsTable), constraintColumnDefs);
		createTable(connection, newIdentifier(foreignKeysTable), foreignKeyDefs);
	}

	private void createTable(CacheConnection connection, Identifier tableName, ColumnDefinition[] columns) throws Exception {
		// Dropping first means an older layout is never kept; the table is always created from the
		// current definitions.
		if (CacheSchema.tableExists(connection, tableName)) {
			executeSql(connection, "DROP TABLE " + quoteIdentifier(tableName), null);
		}
		CreateTableStatement statement = new CreateTableStatement(null);
		statement.setTable(tableName);
		SqlNodeList definitions = new SqlNodeList<>();
		for (int i = 0; i < columns.length; i++) {
			definitions.add(columns[i]);
		}
		statement.setColumns(definitions);
		// Uses a fresh generator for each statement rather than the shared sqlBuilder.
		SqlGenerator builder = SqlGenerator.create();
		builder.generate((SqlStatement) statement);
		executeSql(connection, builder.getSql(), null);
	}

	private void insertTableAndColumns(CacheConnection connection, String catalogName, String schemaName, String tableName, String tableType, ColumnList tableColumnInfo) throws Exception {
		// Writes the table row, then one row per column, then any primary-key rows. All of them
		// share the bracketed [catalog][schema][table] prefix as their linking key.
		insertTableRow(connection, catalogName, schemaName, tableName, tableType);
		for (int i = 0; i < tableColumnInfo.getColumnCount(); i++) {
			insertColumnRow(connection, tableName, tableColumnInfo, i);
		}
		insertPrimaryKeys(connection, tableName, tableColumnInfo);
	}

	private void insertPrimaryKeys(CacheConnection connection, String tableName, ColumnList tableColumnInfo) throws Exception {
		// Reused across columns; setLength(0) resets it before each key name is built.
		StringBuilder idBuilder = new StringBuilder();
		for (int i = 0; i < tableColumnInfo.getColumnCount(); i++) {
			if (tableColumnInfo.isPrimaryKey(i)) {
				// Each primary-key column gets its own constraint named after that column, so a
				// two-column key produces two single-column PRIMARY KEY constraints.
				String constraintCommand = buildInsert(newIdentifier(constraintsTable), toParameters(constraintDefs));
				ParameterList parameterList = new ParameterList();

				idBuilder.setLength(0);
				// Example: catalog C, schema S, table T and column Id give pk_C_S_T_Id. A null
				// part is appended as the text null, unlike bracketJoin, which drops null or empty
				// parts.
				idBuilder.append("pk_").append(tableColumnInfo.getCatalogName(i)).append("_").append(tableColumnInfo.getSchemaName(i)).append("_").append(tableColumnInfo.getTableName(i)).append("_").append(tableColumnInfo.getColumnName(i));
				String constraintName = idBuilder.toString();
				parameterList.add(new Parameter("p0", 12, constraintName));
				// TableName holds the bracketed table Id, not the bare name, so it matches the
				// tables table's Id column.
				parameterList.add(new Parameter("p1", 12, bracketJoin(new String[] {tableColumnInfo.getCatalogName(i), tableColumnInfo.getSchemaName(i), tableColumnInfo.getTableName(i)})));
				// The constraint's Id and its ConstraintName hold the same string.
				parameterList.add(new Parameter("p2", 12, constraintName));
				parameterList.add(new Parameter("p3", 12, "PRIMARY KEY"));
				executeSql(connection, constraintCommand, parameterList);

				parameterList.clear();
				constraintCommand = buildInsert(newIdentifier(constraintColumnsTable), toParameters(constraintColumnDefs));
				parameterList.add(new Parameter("p0", 12, constraintName));
				parameterList.add(new Parameter("p1", 12, constraintName));
				// ConstraintId points back to the constraint row. ColumnId is the same four-part
				// bracket string used as the column row's Id.
				parameterList.add(new Parameter("p2", 12, bracketJoin(new String[] {tableColumnInfo.getCatalogName(i), tableColumnInfo.getSchemaName(i), tableColumnInfo.getTableName(i), tableColumnInfo.getColumnName(i)})));
				executeSql(connection, constraintCommand, parameterList);
			}
		}
	}

	private void insertColumnRow(CacheConnection connection, String tableName, ColumnList tableColumnInfo, int i) throws Exception {
		// The INSERT text is rebuilt on every call; p0 through p10 follow the order of
		// tableColumnDefs.
		String columnCommand = buildInsert(newIdentifier(tableColumnsTable), toParameters(tableColumnDefs));
		int dataType = tableColumnInfo.getColumnType(i);
		ParameterList parameterList = new ParameterList();
		// Example: column Id of table T in C.S gets the Id [C][S][T][Id]. p1 is the three-part
		// parent Id, which matches the table row's Id.
		parameterList.add(new Parameter("p0", 12, bracketJoin(new String[] {tableColumnInfo.getCatalogName(i), tableColumnInfo.getSchemaName(i), tableColumnInfo.getTableName(i), tableColumnInfo.getColumnName(i)})));
		parameterList.add(new Parameter("p1", 12, bracketJoin(new String[] {tableColumnInfo.getCatalogName(i), tableColumnInfo.getSchemaName(i), tableColumnInfo.getTableName(i)})));
		parameterList.add(new Parameter("p2", 12, tableColumnInfo.getCatalogName(i)));
		parameterList.add(new Parameter("p3", 12, tableColumnInfo.getSchemaName(i)));
		parameterList.add(new Parameter("p4", 12, tableColumnInfo.getColumnName(i)));
		parameterList.add(new Parameter("p5", 4, Integer.valueOf(tableColumnInfo.getColumnOrdinal(i))));
		parameterList.add(new Parameter("p6", 4, Boolean.valueOf(tableColumnInfo.isNullable(i))));
		// sqlTypeName falls back to varchar for any type code it does not list.
		parameterList.add(new Parameter("p7", 12, sqlTypeName(tableColumnInfo.getColumnType(i), "varchar")));
		// True for auto-increment or computed columns.
		parameterList.add(new Parameter("p8", 4, Boolean.valueOf(isDbGenerated(i, tableColumnInfo))));
		parameterList.add(new Parameter("p9", 4, Boolean.valueOf(tableColumnInfo.isOwnedByDb(i))));
		// The scale comes from the column's type code alone, not from the column itself.
		parameterList.add(new Parameter("p10", 4, Integer.valueOf(SqlTypeUtil.getDefaultScale(dataType))));

		executeSql(connection, columnCommand, parameterList);
	}

	private void insertTableRow(CacheConnection connection, String catalogName, String schemaName, String tableName, String tableType) throws Exception {
		String tableCommand = buildInsert(newIdentifier(tablesTable), toParameters(tableDefs));
		ParameterList parameterList = new ParameterList();
		String id = bracketJoin(new String[] {catalogName, schemaName, tableName});
		parameterList.add(new Parameter("p0", 12, id));
		parameterList.add(new Parameter("p1", 12, tableName));
		parameterList.add(new Parameter("p2", 12, tableType));
		parameterList.add(new Parameter("p3", 12, catalogName));
		parameterList.add(new Parameter("p4", 12, schemaName));
		executeSql(connection, tableCommand, parameterList);
	}

	public void insertProcedure(CacheConnection connection, String catalogName, String schemaName, String procName, ProcedureParameterList params) throws Exception {
		// Every procedure is recorded with the type PROCEDURE, whatever the provider reports.
		insertProcedureRow(connection, catalogName, schemaName, procName, "PROCEDURE");
		// Keeps one entry per parameter name, preferring a non-input direction over an input one
		Hashtable paramHash = new Hashtable();
		for (int i = 0; i < params.getParameterCount(); i++) {
			// Names are compared upper-cased, so p1 and P1 count as the same parameter.
			String paramName = params.getParameterId(i).toUpperCase();
			if (paramHash.containsKey(paramName)) {
				int tempIndex = ((Integer) paramHash.get(paramName)).intValue();
				int tempDirection = params.getDirection(tempIndex);
				int paramDirection = params.getDirection(i);
				// Example: parameter X listed first with direction 1 and again with direction 2
				// ends up stored with the second index. If the first entry has any direction other
				// than 1, it is kept and later duplicates are ignored.
				if (tempDirection == 1 && paramDirection != 1) {
					paramHash.put(paramName, i);
				}
			} else {
				paramHash.put(paramName, i);
			}
		}
		// Hashtable enumeration order is unspecified, so parameter rows are inserted in no set
		// order; the Ordinal column carries the position.
		Enumeration keys = paramHash.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			insertProcedureParameter(connection, procName, params, ((Integer) paramHash.get(key)).intValue());
		}
	}

	private void insertProcedureParameter(CacheConnection connection, String procName, ProcedureParameterList params, int i) throws Exception {
		String paramCommand = buildInsert(newIdentifier(procedureParametersTable), toParameters(procedureParameterDefs));
		ParameterList parameterList = new ParameterList();
		parameterList.add(new Parameter("p0", 12, params.getParameterId(i)));
		// ParentId is built from the parameter's own catalog, schema and procedure. It matches the
		// procedure row's Id when these equal the values passed to insertProcedureRow.
		parameterList.add(new Parameter("p1", 12, bracketJoin(new String[] {params.getParameterCatalog(i), params.getParameterSchema(i), params.getParameterProcedure(i)})));
		parameterList.add(new Parameter("p2", 12, params.getParameterCatalog(i)));
		parameterList.add(new Parameter("p3", 12, params.getParameterSchema(i)));
		parameterList.add(new Parameter("p4", 12, params.getParameterProcedure(i)));
		parameterList.add(new Parameter("p5", 12, params.getParameterName(i)));
		parameterList.add(new Parameter("p6", 4, params.getOrdinalPosition(i) + ""));
		// Only direction 1 is written as IN; every other direction is written as INOUT.
		parameterList.add(new Parameter("p7", 12, params.getDirection(i) == 1 ? "IN" : "INOUT"));
		int dataType = params.getParameterType(i);
		parameterList.add(new Parameter("p8", 12, sqlTypeName(params.getParameterType(i), "varchar")));
		parameterList.add(new Parameter("p9", 4, Integer.valueOf(SqlTypeUtil.getDefaultScale(dataType))));
		executeSql(connection, paramCommand, parameterList);
	}

	private void insertProcedureRow(CacheConnection connection, String catalogName, String schemaName, String procName, String procType) throws Exception {
		String procedureCommand = buildInsert(newIdentifier(proceduresTable), toParameters(procedureDefs));
		ParameterList parameterList = new ParameterList();
		// The same three-part bracket form as table Ids, so [C][S][P] for procedure P.
		String id = bracketJoin(new String[] {catalogName, schemaName, procName});
		parameterList.add(new Parameter("p0", 12, id));
		parameterList.add(new Parameter("p1", 12, catalogName));
		parameterList.add(new Parameter("p2", 12, schemaName));
		parameterList.add(new Parameter("p3", 12, procName));
		parameterList.add(new Parameter("p4", 12, procType));
		executeSql(connection, procedureCommand, parameterList);
	}

	/**
	 * Each key column writes three rows: the foreign-key link, a FOREIGN KEY constraint and its
	 * constraint-column row, all keyed by fkName. A key that spans several columns therefore
	 * inserts a constraint with the same Id once per column.
	 */
	private void insertForeignKey(CacheConnection connection, String fkName, String catalogName, String schemaName, String tableName, String columnName, String referencedCatalogName, String referencedSchemaName, String referencedTableName, String referencedColumnName, int ordinal) throws Exception {
		String parameterizedSQL = buildInsert(newIdentifier(foreignKeysTable), toParameters(foreignKeyDefs));
		ParameterList parameterList = new ParameterList();
		parameterList.add(new Parameter("p0", 12, fkName));
		// ToColumnId is the referenced column and FromColumnId the referencing one. Both are
		// four-part bracket Ids that match the column rows.
		parameterList.add(new Parameter("p1", 12, bracketJoin(new String[] {referencedCatalogName, referencedSchemaName, referencedTableName, referencedColumnName})));
		parameterList.add(new Parameter("p2", 12, bracketJoin(new String[] {catalogName, schemaName, tableName, columnName})));
		parameterList.add(new Parameter("p3", 12, fkName));
		parameterList.add(new Parameter("p4", 4, Integer.valueOf(ordinal)));
		executeSql(connection, parameterizedSQL, parameterList);

		parameterizedSQL = buildInsert(newIdentifier(constraintsTable), toParameters(constraintDefs));
		parameterList = new ParameterList();
		parameterList.add(new Parameter("p0", 12, fkName));
		parameterList.add(new Parameter("p1", 12, bracketJoin(new String[] {catalogName, schemaName, tableName})));
		parameterList.add(new Parameter("p2", 12, fkName));
		parameterList.add(new Parameter("p3", 12, "FOREIGN KEY"));
		executeSql(connection, parameterizedSQL, parameterList);

		// Cleared and refilled so that p0 to p2 line up with constraintColumnDefs.
		parameterList.clear();
		parameterizedSQL = buildInsert(newIdentifier(constraintColumnsTable), toParameters(constraintColumnDefs));
		parameterList.add(new Parameter("p0", 12, fkName));
		parameterList.add(new Parameter("p1", 12, fkName));
		parameterList.add(new Parameter("p2", 12, bracketJoin(new String[] {catalogName, schemaName, tableName, columnName})));
		executeSql(connection, parameterizedSQL, parameterList);
	}

	private void insertForeignKeys(CacheConnection connection) throws Exception {
		QueryResult rs = null;
		try {
			int fkNameIndex = -1, catalogNameIndex = -1, schemaNameIndex = -1, tableNameIndex = -1, columnNameIndex = -1, referencedCatalogNameIndex = -1, referencedSchemaNameIndex = -1, referencedTableNameIndex = -1, referencedColumnNameIndex = -1;
			String catalogName, schemaName, tableName, columnName, referencedCatalogName, referencedSchemaName, referencedTableName, referencedColumnName, fkName;
			// Runs through the provider's query path rather than the cache connection, so it reads
			// the source's key metadata.
			rs = query("SELECT * FROM sys_keycolumns WHERE IsForeignKey=true", new ParameterList());
			ColumnInfo[] rsColumns = rs.getColumns();
			// Columns are matched by name, ignoring case, so their position in the result does not
			// matter. A column that is absent keeps the index -1, and its value stays null for
			// every row.
			if (rsColumns != null) {
				for (int i = 0; i < rsColumns.length; i++) {
					ColumnInfo rsmd = rsColumns[i];
					if (OperatingSystemUtil.equalsIgnoreCase("CatalogName", rsmd.getName())) {
						catalogNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("SchemaName", rsmd.getName())) {
						schemaNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("TableName", rsmd.getName())) {
						tableNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ColumnName", rsmd.getName())) {
						columnNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ReferencedCatalogName", rsmd.getName())) {
						referencedCatalogNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ReferencedSchemaName", rsmd.getName())) {
						referencedSchemaNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ReferencedTableName", rsmd.getName())) {
						referencedTableNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ReferencedColumnName", rsmd.getName())) {
						referencedColumnNameIndex = i;
					} else if (OperatingSystemUtil.equalsIgnoreCase("ForeignKeyName", rsmd.getName())) {
						fkNameIndex = i;
					}
				}
			}
			// The ordinal counts within each foreign key, by key name, starting at 0 for the first
			// row of each key in the result's row order.
			Hashtable ordinals = new Hashtable();
			while (rs.next()) {
				// Reset on each row so an absent column never carries a value over from the
				// previous row.
				fkName = null;
				catalogName = null;
				schemaName = null;
				tableName = null;
				columnName = null;
				referencedCatalogName = null;
				referencedSchemaName = null;
				referencedTableName = null;
				referencedColumnName = null;
				if (fkNameIndex != -1) {
					fkName = (String) rs.getValue(fkNameIndex);
				}
				if (catalogNameIndex != -1) {
					catalogName = (String) rs.getValue(catalogNameIndex);
				}
				if (schemaNameIndex != -1) {
					schemaName = (String) rs.getValue(schemaNameIndex);
				}
				if (tableNameIndex != -1) {
					tableName = (String) rs.getValue(tableNameIndex);
				}
				if (columnNameIndex != -1) {
					columnName = (String) rs.getValue(columnNameIndex);
				}
				if (referencedCatalogNameIndex != -1) {
					referencedCatalogName = (String) rs.getValue(referencedCatalogNameIndex);
				}
				if (referencedSchemaNameIndex != -1) {
					referencedSchemaName = (String) rs.getValue(referencedSchemaNameIndex);
				}
				if (referencedTableNameIndex != -1) {
					referencedTableName = (String) rs.getValue(referencedTableNameIndex);
				}
				if (referencedColumnNameIndex != -1) {
					referencedColumnName = (String) rs.getValue(referencedColumnNameIndex);
				}
				// String.valueOf turns a null key name into the text null, so rows without a name
				// share one counter. Example: rows for FK_A, FK_A and FK_B get the ordinals 0, 1
				// and 0.
				String ordinalKey = String.valueOf(fkName);
				Integer nextOrdinal = (Integer) ordinals.get(ordinalKey);
				int ordinal = nextOrdinal == null ? 0 : nextOrdinal.intValue();
				ordinals.put(ordinalKey, Integer.valueOf(ordinal + 1));
				insertForeignKey(connection, fkName, catalogName, schemaName, tableName, columnName, referencedCatalogName, referencedSchemaName, referencedTableName, referencedColumnName, ordinal);
			}
		} finally {
			if (rs != null) {
				// Released in the finally block, whether the loop finishes or an insert throws.
				rs.release();
			}
		}
	}

	private void executeSql(CacheConnection connection, String sql, ParameterList parameterList) throws Exception {
		PreparedCommand statement = null;
		QueryResult result = null;
		try {
			// Parses the text and prepares it on the given connection. The result and the
			// statement are released even when execution throws.
			statement = connection.prepareCommand(new CommandRequest(SqlQuery.parse(sql), 1, null, null));
			result = connection.executePrepared(statement, parameterList, 0);
		} finally {
			if (result != null) {
				result.release();
			}
			if (statement != null) {
				statement.dispose();
			}
		}
	}

	private QueryResult query(String sql, ParameterList parameterList) throws Exception {
		return new QueryRunner().prepareQuery(provider, 1, sql).executeWith(parameterList);
	}

	private Identifier newIdentifier(String ident) {
		return new Identifier(ident);
	}

	/**
	 * Wraps each non-null, non-empty part in brackets and concatenates them. C, S, T give
	 * [C][S][T]; with a null or empty catalog the result is [S][T], and a skipped part leaves no
	 * placeholder.
	 */
	private static String bracketJoin(String[] parts) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (!OperatingSystemUtil.isNullOrEmpty(parts[i])) {
				builder.append("[").append(parts[i]).append("]");
			}
		}
		return builder.toString();
	}

	private static boolean isDbGenerated(int i, ColumnList tableColumnInfo) throws RegistryException {
		// isComputed is read before the auto-increment check, even when auto-increment alone
		// decides the result.
		boolean computed = tableColumnInfo.isComputed(i);
		if (tableColumnInfo.isAutoIncrement(i)) {
			return true;
		} else if (computed) {
			return true;
		} else {
			return false;
		}
	}

	private static String quoteIdentifier(Identifier ident) throws Exception {
		if (sqlBuilder == null) {
			sqlBuilder = SqlGenerator.create();
		}
		return sqlBuilder.quote(ident);
	}

	private static ColumnDefinition columnDef(String name, String dataType, boolean required, int length) {
		ColumnDefinition column = new ColumnDefinition();
		column.name = name;
		column.dataType = dataType;
		column.required = required;
		// Zero means no length: column.length stays unset.
		if (length != 0) {
			column.length = length + "";
		}
		return column;
	}

	private static SqlNodeList<SqlElement> toParameters(ColumnDefinition[] columns) {
		SqlNodeList<SqlElement> parameters = new SqlNodeList<SqlElement>();
		for (int i = 0; i < columns.length; i++) {
			parameters.add(new ColumnAssignment(columns[i].name, new ParameterReference("@p" + i)));
		}
		return parameters;
	}

	private static String buildInsert(Identifier tableName, SqlNodeList<SqlElement> parameters) throws Exception {
		InsertStatement statement = new InsertStatement(null);
		statement.setInto(tableName);
		statement.setValues(parameters);
		SqlGenerator builder = SqlGenerator.create();
		builder.generate((SqlStatement) statement);
		return builder.getSql();
	}

	/**
	 * Maps the listed type codes to lowercase names; any other code returns defaultType, which
	 * every caller here passes as varchar.
	 */
	private static String sqlTypeName(int type, String defaultType) throws RegistryException {
		switch (type) {
			case 8: return "real";
			case 6: return "float";
			case 5: return "smallint";
			case 4: return "int";
			case -5: return "bigint";
			case -6: return "tinyint";
			case 16: return "bool";
			case 12: return "varchar";
			case -2: return "binary";
			case 91: return "date";
			case 92: return "time";
			case 93: return "datetime";
			case 66647: return "uuid";
			case 3: return "decimal";
		}
		return defaultType;
	}

}
