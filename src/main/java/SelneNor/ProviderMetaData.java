package SelneNor;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The JDBC database metadata of a connection: tables, columns, keys, procedures and their
 * parameters come from the connection's top DataProvider, indexes from the sys_indexes script.
 */
public class ProviderMetaData implements DatabaseMetaData {

    private final JdbcConnection conn;

    public ProviderMetaData(JdbcConnection conn) {
        this.conn = conn;
    }

    /**
     * A result set of in-memory rows; spec lists the columns as NAME or NAME:t with t one of
     * i (INTEGER), s (SMALLINT), b (BOOLEAN), default VARCHAR.
     */
    private ResultSet result(String spec, List<Object[]> rows) throws SQLException {
        String[] names = spec.split(",");
        ResultColumn[] cols = new ResultColumn[names.length];
        for (int i = 0; i < names.length; i++) {
            String[] p = names[i].split(":");
            int type = Types.VARCHAR;
            if (p.length > 1) {
                type = p[1].equals("i") ? Types.INTEGER : p[1].equals("s") ? Types.SMALLINT : Types.BOOLEAN;
            }
            cols[i] = new ResultColumn(p[0], type);
        }
        return conn.newResultSet(new ResultRowSource(cols, rows));
    }

    private ResultSet empty(String spec) throws SQLException {
        return result(spec, Collections.<Object[]>emptyList());
    }

    /**
     * Whether name matches a LIKE pattern (% any text, _ one character, \ escapes), ignoring case;
     * a null pattern matches all.
     */
    static boolean like(String pattern, String name) {
        if (pattern == null) {
            return true;
        }
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '%') {
                re.append(".*");
            } else if (c == '_') {
                re.append('.');
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return name != null && Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }

    private DataProvider provider() throws SQLException {
        return conn.getProvider();
    }

    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            TableInfo[] tables = provider().getTables(catalog, schemaPattern, tableNamePattern, types);
            if (tables != null) {
                for (TableInfo t : tables) {
                    rows.add(new Object[] { t.getCatalog(), t.getSchema(), t.getName(), t.getType(), t.getRemark(), null, null, null, null, null });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,TABLE_TYPE,REMARKS,TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SELF_REFERENCING_COL_NAME,REF_GENERATION", rows);
    }

    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            ColumnInfo[] cols = provider().getColumns(catalog, schemaPattern, tableNamePattern);
            if (cols != null) {
                int position = 0;
                String table = null;
                for (ColumnInfo c : cols) {
                    if (!java.util.Objects.equals(c.getTableName(), table)) {
                        table = c.getTableName();
                        position = 0;
                    }
                    position++;
                    if (!like(columnNamePattern, c.getName())) {
                        continue;
                    }
                    int size = c.getColumnSize() > 0 ? c.getColumnSize() : conn.getOptions().defaultColumnSize;
                    rows.add(new Object[] { c.getCatalogName(), c.getSchemaName(), c.getTableName(), c.getName(), c.getDataType(),
                            ResultColumn.typeNameOf(c.getDataType()), size, null, c.getScale(), 10,
                            c.isNullable() ? columnNullable : columnNoNulls, c.getDescription(), null, null, null, null,
                            position, c.isNullable() ? "YES" : "NO", null, null, null, null,
                            c.isAutoIncrement() ? "YES" : "NO", c.isDbGenerated() ? "YES" : "NO" });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE:i,TYPE_NAME,COLUMN_SIZE:i,BUFFER_LENGTH:i,DECIMAL_DIGITS:i,"
                + "NUM_PREC_RADIX:i,NULLABLE:i,REMARKS,COLUMN_DEF,SQL_DATA_TYPE:i,SQL_DATETIME_SUB:i,CHAR_OCTET_LENGTH:i,"
                + "ORDINAL_POSITION:i,IS_NULLABLE,SCOPE_CATALOG,SCOPE_SCHEMA,SCOPE_TABLE,SOURCE_DATA_TYPE:s,IS_AUTOINCREMENT,"
                + "IS_GENERATEDCOLUMN", rows);
    }

    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            PrimaryKeyInfo[] keys = provider().getPrimaryKeys(catalog, schema, table);
            if (keys != null) {
                for (PrimaryKeyInfo k : keys) {
                    rows.add(new Object[] { k.getCatalogName(), k.getSchemaName(), k.getTableName(), k.getColumnName(), k.getKeySeq(), k.getPkName() });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,KEY_SEQ:s,PK_NAME", rows);
    }

    /**
     * The rows of the sys_indexes script for the table; with unique set, only unique indexes.
     */
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        conn.checkOpen();
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            RssItem inputs = new RssItem();
            inputs.setValue("TableName", table);
            int ordinal = 0;
            String index = null;
            for (RssItem r : conn.getRunner().run("sys_indexes", "GET", inputs)) {
                boolean isUnique = "true".equalsIgnoreCase(r.getValue("IsUnique"));
                if (unique && !isUnique) {
                    continue;
                }
                String name = r.getValue("IndexName");
                ordinal = name != null && name.equals(index) ? ordinal + 1 : 1;
                index = name;
                String order = r.getValue("SortOrder");
                rows.add(new Object[] { r.getValue("CatalogName"), r.getValue("SchemaName"), r.getValue("TableName"), !isUnique, null,
                        name, (int) tableIndexOther, ordinal, r.getValue("ColumnName"),
                        order == null || order.isEmpty() ? null : order.toUpperCase().startsWith("D") ? "D" : "A", 0, 0, null });
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,NON_UNIQUE:b,INDEX_QUALIFIER,INDEX_NAME,TYPE:s,ORDINAL_POSITION:s,COLUMN_NAME,"
                + "ASC_OR_DESC,CARDINALITY:i,PAGES:i,FILTER_CONDITION", rows);
    }

    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            ProcedureInfo[] procs = provider().getProcedures(catalog, schemaPattern, procedureNamePattern);
            if (procs != null) {
                for (ProcedureInfo p : procs) {
                    rows.add(new Object[] { p.getCatalogName(), p.getSchemaName(), p.getName(), null, null, null, p.getDescription(),
                            (int) procedureResultUnknown, p.getName() });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,RESERVED1,RESERVED2,RESERVED3,REMARKS,PROCEDURE_TYPE:s,SPECIFIC_NAME", rows);
    }

    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            ProcedureParameterInfo[] params = provider().getProcedureParameters(catalog, schemaPattern, procedureNamePattern);
            if (params != null) {
                for (ProcedureParameterInfo p : params) {
                    if (!like(columnNamePattern, p.getName())) {
                        continue;
                    }
                    rows.add(new Object[] { p.getCatalogName(), p.getSchemaName(), p.getProcedureName(), p.getName(), p.getParamType(),
                            p.getDataType(), p.getDataTypeName() != null ? p.getDataTypeName() : ResultColumn.typeNameOf(p.getDataType()),
                            p.getPrecision(), p.getColumnSize(), p.getScale(), 10,
                            p.isNullable() ? (int) procedureNullable : (int) procedureNoNulls, p.getDescription(), null, null, null, null,
                            p.getOrdinal(), p.isNullable() ? "YES" : "NO", p.getProcedureName() });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("PROCEDURE_CAT,PROCEDURE_SCHEM,PROCEDURE_NAME,COLUMN_NAME,COLUMN_TYPE:s,DATA_TYPE:i,TYPE_NAME,PRECISION:i,LENGTH:i,"
                + "SCALE:s,RADIX:s,NULLABLE:s,REMARKS,COLUMN_DEF,SQL_DATA_TYPE:i,SQL_DATETIME_SUB:i,CHAR_OCTET_LENGTH:i,"
                + "ORDINAL_POSITION:i,IS_NULLABLE,SPECIFIC_NAME", rows);
    }

    public ResultSet getCatalogs() throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            CatalogInfo[] cats = provider().getCatalogs();
            if (cats != null) {
                for (CatalogInfo c : cats) {
                    rows.add(new Object[] { c.getName() });
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_CAT", rows);
    }

    public ResultSet getSchemas() throws SQLException {
        return getSchemas(null, null);
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try {
            SchemaInfo[] schemas = provider().getSchemas(catalog);
            if (schemas != null) {
                for (SchemaInfo s : schemas) {
                    if (like(schemaPattern, s.getSchema())) {
                        rows.add(new Object[] { s.getSchema(), s.getCatalog() });
                    }
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        return result("TABLE_SCHEM,TABLE_CATALOG", rows);
    }

    public ResultSet getTableTypes() throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        rows.add(new Object[] { "SYSTEM TABLE" });
        rows.add(new Object[] { "TABLE" });
        rows.add(new Object[] { "VIEW" });
        return result("TABLE_TYPE", rows);
    }

    /**
     * The types values can take in this driver.
     */
    public ResultSet getTypeInfo() throws SQLException {
        List<Object[]> rows = new ArrayList<Object[]>();
        int[][] types = { { Types.BIT, 1 }, { Types.TINYINT, 3 }, { Types.BIGINT, 19 }, { Types.LONGVARBINARY, Integer.MAX_VALUE },
                { Types.VARBINARY, Integer.MAX_VALUE }, { Types.LONGVARCHAR, Integer.MAX_VALUE }, { Types.DECIMAL, 38 },
                { Types.INTEGER, 10 }, { Types.SMALLINT, 5 }, { Types.REAL, 7 }, { Types.DOUBLE, 15 }, { Types.VARCHAR, Integer.MAX_VALUE },
                { Types.BOOLEAN, 1 }, { Types.DATE, 10 }, { Types.TIME, 8 }, { Types.TIMESTAMP, 29 } };
        for (int[] t : types) {
            boolean text = t[0] == Types.VARCHAR || t[0] == Types.LONGVARCHAR;
            boolean date = t[0] == Types.DATE || t[0] == Types.TIME || t[0] == Types.TIMESTAMP;
            rows.add(new Object[] { ResultColumn.typeNameOf(t[0]), t[0], t[1], text || date ? "'" : null, text || date ? "'" : null, null,
                    (int) typeNullable, text, (int) typeSearchable, false, false, false, null, 0, t[0] == Types.DECIMAL ? 38 : 0, null, null,
                    10 });
        }
        return result("TYPE_NAME,DATA_TYPE:i,PRECISION:i,LITERAL_PREFIX,LITERAL_SUFFIX,CREATE_PARAMS,NULLABLE:s,CASE_SENSITIVE:b,"
                + "SEARCHABLE:s,UNSIGNED_ATTRIBUTE:b,FIXED_PREC_SCALE:b,AUTO_INCREMENT:b,LOCAL_TYPE_NAME,MINIMUM_SCALE:s,"
                + "MAXIMUM_SCALE:s,SQL_DATA_TYPE:i,SQL_DATETIME_SUB:i,NUM_PREC_RADIX:i", rows);
    }

    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return empty(FOREIGN_KEY_COLUMNS);
    }

    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return empty(FOREIGN_KEY_COLUMNS);
    }

    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog,
            String foreignSchema, String foreignTable) throws SQLException {
        return empty(FOREIGN_KEY_COLUMNS);
    }

    private static final String FOREIGN_KEY_COLUMNS = "PKTABLE_CAT,PKTABLE_SCHEM,PKTABLE_NAME,PKCOLUMN_NAME,FKTABLE_CAT,FKTABLE_SCHEM,"
            + "FKTABLE_NAME,FKCOLUMN_NAME,KEY_SEQ:s,UPDATE_RULE:s,DELETE_RULE:s,FK_NAME,PK_NAME,DEFERRABILITY:s";

    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        return empty("SCOPE:s,COLUMN_NAME,DATA_TYPE:i,TYPE_NAME,COLUMN_SIZE:i,BUFFER_LENGTH:i,DECIMAL_DIGITS:s,PSEUDO_COLUMN:s");
    }

    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        return empty("SCOPE:s,COLUMN_NAME,DATA_TYPE:i,TYPE_NAME,COLUMN_SIZE:i,BUFFER_LENGTH:i,DECIMAL_DIGITS:s,PSEUDO_COLUMN:s");
    }

    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE");
    }

    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,GRANTOR,GRANTEE,PRIVILEGE,IS_GRANTABLE");
    }

    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        return empty("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,CLASS_NAME,DATA_TYPE:i,REMARKS,BASE_TYPE:s");
    }

    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        return empty("TYPE_CAT,TYPE_SCHEM,TYPE_NAME,SUPERTYPE_CAT,SUPERTYPE_SCHEM,SUPERTYPE_NAME");
    }

    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,SUPERTABLE_NAME");
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return empty("NAME,MAX_LEN:i,DEFAULT_VALUE,DESCRIPTION");
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        return empty("FUNCTION_CAT,FUNCTION_SCHEM,FUNCTION_NAME,REMARKS,FUNCTION_TYPE:s,SPECIFIC_NAME");
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return empty("TABLE_CAT,TABLE_SCHEM,TABLE_NAME,COLUMN_NAME,DATA_TYPE:i,COLUMN_SIZE:i,DECIMAL_DIGITS:i,NUM_PREC_RADIX:i,"
                + "COLUMN_USAGE,REMARKS,CHAR_OCTET_LENGTH:i,IS_NULLABLE");
    }

    public Connection getConnection() throws SQLException {
        return conn;
    }

    public String getURL() throws SQLException {
        return conn.getUrl();
    }

    public String getUserName() throws SQLException {
        return "";
    }

    public boolean isReadOnly() throws SQLException {
        return conn.isReadOnly();
    }

    public String getDatabaseProductName() throws SQLException {
        return GoogleSheetsSettings.productName;
    }

    public String getDatabaseProductVersion() throws SQLException {
        return GoogleSheetsSettings.getProductInfo("Version");
    }

    public String getDriverName() throws SQLException {
        return GoogleSheetsSettings.getProductInfo("Product");
    }

    public String getDriverVersion() throws SQLException {
        return GoogleSheetsSettings.getProductInfo("Version");
    }

    public int getDriverMajorVersion() {
        return 22;
    }

    public int getDriverMinorVersion() {
        return 0;
    }

    public int getDatabaseMajorVersion() throws SQLException {
        return 22;
    }

    public int getDatabaseMinorVersion() throws SQLException {
        return 0;
    }

    public int getJDBCMajorVersion() throws SQLException {
        return 4;
    }

    public int getJDBCMinorVersion() throws SQLException {
        return 2;
    }

    public String getIdentifierQuoteString() throws SQLException {
        return "\"";
    }

    public String getSearchStringEscape() throws SQLException {
        return "\\";
    }

    public String getCatalogTerm() throws SQLException {
        return "catalog";
    }

    public String getSchemaTerm() throws SQLException {
        return "schema";
    }

    public String getProcedureTerm() throws SQLException {
        return "procedure";
    }

    public String getCatalogSeparator() throws SQLException {
        return ".";
    }

    public String getSQLKeywords() throws SQLException {
        return "";
    }

    public String getNumericFunctions() throws SQLException {
        return "ABS,ACOS,ASIN,ATAN,ATN2,CEILING,COS,COT,DEGREES,EXP,FLOOR,LOG,LOG10,PI,POWER,RADIANS,RAND,ROUND,SIGN,SIN,SQRT,TAN";
    }

    public String getStringFunctions() throws SQLException {
        return "ASCII,CHAR,CHARINDEX,CONCAT,LEFT,LEN,LOWER,LTRIM,REPLACE,REPLICATE,REVERSE,RIGHT,RTRIM,SPACE,SUBSTRING,UPPER";
    }

    public String getSystemFunctions() throws SQLException {
        return "COALESCE,IFNULL,ISNULL,NULLIF";
    }

    public String getTimeDateFunctions() throws SQLException {
        return "CURRENT_DATE,CURRENT_TIMESTAMP,DATEADD,DATEDIFF,DATENAME,DATEPART,DAY,GETDATE,MONTH,NOW,YEAR";
    }

    public String getExtraNameCharacters() throws SQLException {
        return "";
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        return Connection.TRANSACTION_NONE;
    }

    public int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    public int getSQLStateType() throws SQLException {
        return sqlStateSQL;
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    public boolean supportsResultSetType(int type) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        return level == Connection.TRANSACTION_NONE;
    }

    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        return false;
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException {
        return false;
    }

    public boolean updatesAreDetected(int type) throws SQLException {
        return false;
    }

    public boolean deletesAreDetected(int type) throws SQLException {
        return false;
    }

    public boolean insertsAreDetected(int type) throws SQLException {
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return (T) this;
        }
        throw new SQLException("Not a wrapper for " + iface.getName() + ".");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    // Capabilities: what the SQL engine supports; 0 for a maximum means no known limit.

    public boolean allProceduresAreCallable() throws SQLException { return true; }
    public boolean allTablesAreSelectable() throws SQLException { return true; }
    public boolean nullsAreSortedHigh() throws SQLException { return false; }
    public boolean nullsAreSortedLow() throws SQLException { return true; }
    public boolean nullsAreSortedAtStart() throws SQLException { return false; }
    public boolean nullsAreSortedAtEnd() throws SQLException { return false; }
    public boolean usesLocalFiles() throws SQLException { return false; }
    public boolean usesLocalFilePerTable() throws SQLException { return false; }
    public boolean supportsMixedCaseIdentifiers() throws SQLException { return false; }
    public boolean storesUpperCaseIdentifiers() throws SQLException { return false; }
    public boolean storesLowerCaseIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseIdentifiers() throws SQLException { return true; }
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return true; }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return false; }
    public boolean supportsColumnAliasing() throws SQLException { return true; }
    public boolean nullPlusNonNullIsNull() throws SQLException { return false; }
    public boolean supportsConvert() throws SQLException { return false; }
    public boolean supportsTableCorrelationNames() throws SQLException { return true; }
    public boolean supportsDifferentTableCorrelationNames() throws SQLException { return false; }
    public boolean supportsExpressionsInOrderBy() throws SQLException { return true; }
    public boolean supportsOrderByUnrelated() throws SQLException { return true; }
    public boolean supportsGroupBy() throws SQLException { return true; }
    public boolean supportsGroupByUnrelated() throws SQLException { return true; }
    public boolean supportsGroupByBeyondSelect() throws SQLException { return true; }
    public boolean supportsLikeEscapeClause() throws SQLException { return true; }
    public boolean supportsMultipleResultSets() throws SQLException { return false; }
    public boolean supportsMultipleTransactions() throws SQLException { return false; }
    public boolean supportsNonNullableColumns() throws SQLException { return true; }
    public boolean supportsMinimumSQLGrammar() throws SQLException { return true; }
    public boolean supportsCoreSQLGrammar() throws SQLException { return false; }
    public boolean supportsExtendedSQLGrammar() throws SQLException { return false; }
    public boolean supportsANSI92EntryLevelSQL() throws SQLException { return false; }
    public boolean supportsANSI92IntermediateSQL() throws SQLException { return false; }
    public boolean supportsANSI92FullSQL() throws SQLException { return false; }
    public boolean supportsIntegrityEnhancementFacility() throws SQLException { return false; }
    public boolean supportsOuterJoins() throws SQLException { return true; }
    public boolean supportsFullOuterJoins() throws SQLException { return false; }
    public boolean supportsLimitedOuterJoins() throws SQLException { return true; }
    public boolean isCatalogAtStart() throws SQLException { return false; }
    public boolean supportsSchemasInDataManipulation() throws SQLException { return true; }
    public boolean supportsSchemasInProcedureCalls() throws SQLException { return true; }
    public boolean supportsSchemasInTableDefinitions() throws SQLException { return true; }
    public boolean supportsSchemasInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInDataManipulation() throws SQLException { return true; }
    public boolean supportsCatalogsInProcedureCalls() throws SQLException { return true; }
    public boolean supportsCatalogsInTableDefinitions() throws SQLException { return true; }
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean supportsPositionedDelete() throws SQLException { return false; }
    public boolean supportsPositionedUpdate() throws SQLException { return false; }
    public boolean supportsSelectForUpdate() throws SQLException { return false; }
    public boolean supportsStoredProcedures() throws SQLException { return true; }
    public boolean supportsSubqueriesInComparisons() throws SQLException { return true; }
    public boolean supportsSubqueriesInExists() throws SQLException { return true; }
    public boolean supportsSubqueriesInIns() throws SQLException { return true; }
    public boolean supportsSubqueriesInQuantifieds() throws SQLException { return false; }
    public boolean supportsCorrelatedSubqueries() throws SQLException { return true; }
    public boolean supportsUnion() throws SQLException { return true; }
    public boolean supportsUnionAll() throws SQLException { return true; }
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return false; }
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return false; }
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return false; }
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return false; }
    public int getMaxBinaryLiteralLength() throws SQLException { return 0; }
    public int getMaxCharLiteralLength() throws SQLException { return 0; }
    public int getMaxColumnNameLength() throws SQLException { return 0; }
    public int getMaxColumnsInGroupBy() throws SQLException { return 0; }
    public int getMaxColumnsInIndex() throws SQLException { return 0; }
    public int getMaxColumnsInOrderBy() throws SQLException { return 0; }
    public int getMaxColumnsInSelect() throws SQLException { return 0; }
    public int getMaxColumnsInTable() throws SQLException { return 0; }
    public int getMaxConnections() throws SQLException { return 0; }
    public int getMaxCursorNameLength() throws SQLException { return 0; }
    public int getMaxIndexLength() throws SQLException { return 0; }
    public int getMaxSchemaNameLength() throws SQLException { return 0; }
    public int getMaxProcedureNameLength() throws SQLException { return 0; }
    public int getMaxCatalogNameLength() throws SQLException { return 0; }
    public int getMaxRowSize() throws SQLException { return 0; }
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return false; }
    public int getMaxStatementLength() throws SQLException { return 0; }
    public int getMaxStatements() throws SQLException { return 0; }
    public int getMaxTableNameLength() throws SQLException { return 0; }
    public int getMaxTablesInSelect() throws SQLException { return 0; }
    public int getMaxUserNameLength() throws SQLException { return 0; }
    public boolean supportsTransactions() throws SQLException { return false; }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return false; }
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return false; }
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return false; }
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return false; }
    public boolean supportsBatchUpdates() throws SQLException { return true; }
    public boolean supportsSavepoints() throws SQLException { return false; }
    public boolean supportsNamedParameters() throws SQLException { return false; }
    public boolean supportsMultipleOpenResults() throws SQLException { return false; }
    public boolean supportsGetGeneratedKeys() throws SQLException { return false; }
    public boolean locatorsUpdateCopy() throws SQLException { return false; }
    public boolean supportsStatementPooling() throws SQLException { return false; }
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return true; }
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return false; }
    public boolean generatedKeyAlwaysReturned() throws SQLException { return false; }
    // Not supported: the methods below throw SQLFeatureNotSupportedException.

    public java.sql.ResultSet getAttributes(String a0, String a1, String a2, String a3) throws SQLException { throw new SQLFeatureNotSupportedException("getAttributes"); }
    public java.sql.ResultSet getFunctionColumns(String a0, String a1, String a2, String a3) throws SQLException { throw new SQLFeatureNotSupportedException("getFunctionColumns"); }
}
