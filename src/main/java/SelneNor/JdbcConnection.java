package SelneNor;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The engine's JDBC connection: holds the connection's configuration and the top DataProvider,
 * through which its statements and metadata run. The driver's own subclass creates the JDBC
 * objects handed to users (the factory methods below).
 */
public abstract class JdbcConnection implements Connection, ProviderConnection {

    protected final ConnectionConfig config;
    /**
     * The top of the DataProvider chain; every statement and metadata call goes through it.
     */
    protected DataProvider provider;
    /**
     * The script runner of this connection.
     */
    protected ScriptRunner runner;
    private Driver driver;
    private Properties info = new Properties();
    private String url;
    private boolean closed;
    private boolean autoCommit = true;
    private boolean readOnly;
    private String catalog;
    private String schema;
    private int holdability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
    private SQLWarning warnings;
    private final Properties clientInfo = new Properties();
    private final List<JdbcStatement> statements = new ArrayList<JdbcStatement>();

    protected JdbcConnection(ConnectionConfig config) throws SQLException {
        this.config = config;
        this.readOnly = config.getBoolean("Readonly");
    }

    /**
     * Turns an engine error into the SQLException handed to users; an SQLException stays as it is.
     */
    public static SQLException toSQLException(Throwable e) {
        if (e instanceof SQLException) {
            return (SQLException) e;
        }
        String msg = e.getMessage();
        if (msg == null || msg.isEmpty()) {
            msg = e.getClass().getSimpleName();
        }
        return new SQLException(msg, e instanceof RegistryException ? ((RegistryException) e).getCode() : null, e);
    }

    public ConnectionConfig getConfig() {
        return config;
    }

    /**
     * The top DataProvider of the connection.
     */
    public DataProvider getProvider() throws SQLException {
        checkOpen();
        return provider;
    }

    /**
     * The script runner of the connection.
     */
    public ScriptRunner getRunner() {
        return runner;
    }

    /**
     * Records the driver that opened the connection and the caller's properties (normalized
     * names).
     */
    public void setDriver(Driver driver, Properties info) {
        this.driver = driver;
        this.info = info;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Throws when the connection is closed.
     */
    public void checkOpen() throws SQLException {
        if (closed) {
            throw new SQLException("The connection is closed.");
        }
    }

    /**
     * Creates the Statement handed to users.
     */
    protected abstract JdbcStatement newStatement(int type, int concurrency, int holdability) throws SQLException;

    /**
     * Creates the PreparedStatement handed to users; autoKeys is Statement.RETURN_GENERATED_KEYS
     * or NO_GENERATED_KEYS.
     */
    protected abstract JdbcPreparedStatement newPreparedStatement(String sql, int type, int concurrency, int holdability, int autoKeys) throws SQLException;

    /**
     * Creates the ResultSet handed to users for the rows of a query.
     */
    public abstract JdbcResultSet newResultSet(ResultRowSource rows) throws SQLException;

    /**
     * Creates the ResultSet handed to users for the rows of a stored procedure.
     */
    public abstract JdbcResultSet newSPResultSet(ResultRowSource rows) throws SQLException;

    /**
     * Creates the ResultSetMetaData handed to users.
     */
    public abstract JdbcResultSetMetaData newResultSetMetaData(ResultColumn[] schema, MetaDataOptions opts) throws SQLException;

    /**
     * Creates the ParameterMetaData handed to users.
     */
    public abstract JdbcParameterMetaData newParameterMetaData(List<BoundParameter> parameters, ExpectedParameterTypes intendedTypes) throws SQLException;

    /**
     * The metadata options of the connection.
     */
    public MetaDataOptions getOptions() {
        return new MetaDataOptions(config);
    }

    void register(JdbcStatement statement) {
        synchronized (statements) {
            statements.add(statement);
        }
    }

    void unregister(JdbcStatement statement) {
        synchronized (statements) {
            statements.remove(statement);
        }
    }

    public Statement createStatement() throws SQLException {
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
    }

    public Statement createStatement(int type, int concurrency) throws SQLException {
        return createStatement(type, concurrency, holdability);
    }

    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException {
        checkOpen();
        checkCursor(type, concurrency);
        return newStatement(type, concurrency, holdability);
    }

    public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
        return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
        return prepareStatement(sql, type, concurrency, holdability);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException {
        checkOpen();
        checkCursor(type, concurrency);
        return newPreparedStatement(sql, type, concurrency, holdability, Statement.NO_GENERATED_KEYS);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        checkOpen();
        return newPreparedStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability, autoGeneratedKeys);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        return prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        return prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

    public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
        return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
    }

    public java.sql.CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
        return prepareCall(sql, type, concurrency, holdability);
    }

    public java.sql.CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException {
        checkOpen();
        checkCursor(type, concurrency);
        return new ProcedureStatement(sql, this, type, concurrency, holdability);
    }

    /**
     * Results are read forward and read-only; other cursor kinds are not supported.
     */
    private void checkCursor(int type, int concurrency) throws SQLException {
        if (type != ResultSet.TYPE_FORWARD_ONLY || concurrency != ResultSet.CONCUR_READ_ONLY) {
            throw new SQLFeatureNotSupportedException("Only forward-only, read-only result sets are supported.");
        }
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        checkOpen();
        return new ProviderMetaData(this);
    }

    public String nativeSQL(String sql) throws SQLException {
        checkOpen();
        return sql;
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        checkOpen();
        this.autoCommit = autoCommit;
    }

    public boolean getAutoCommit() throws SQLException {
        checkOpen();
        return autoCommit;
    }

    /**
     * Every statement takes effect when it runs, so there is nothing to commit.
     */
    public void commit() throws SQLException {
        checkOpen();
    }

    /**
     * Statements take effect when they run and cannot be rolled back.
     */
    public void rollback() throws SQLException {
        checkOpen();
        throw new SQLFeatureNotSupportedException("Transactions are not supported.");
    }

    /**
     * Closes the connection's statements and its DataProvider chain.
     */
    public void close() throws SQLException {
        if (closed) {
            return;
        }
        List<JdbcStatement> open;
        synchronized (statements) {
            open = new ArrayList<JdbcStatement>(statements);
        }
        for (JdbcStatement s : open) {
            s.close();
        }
        closed = true;
        if (provider != null) {
            try {
                provider.close();
            } catch (Exception e) {
                throw toSQLException(e);
            }
        }
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        checkOpen();
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() throws SQLException {
        checkOpen();
        return readOnly;
    }

    public void setCatalog(String catalog) throws SQLException {
        checkOpen();
        this.catalog = catalog;
    }

    /**
     * The catalog set by setCatalog, else the first catalog the DataProvider reports.
     */
    public String getCatalog() throws SQLException {
        checkOpen();
        if (catalog == null) {
            try {
                CatalogInfo[] cats = provider.getCatalogs();
                if (cats != null && cats.length > 0) {
                    catalog = cats[0].getName();
                }
            } catch (Exception e) {
                throw toSQLException(e);
            }
        }
        return catalog;
    }

    public void setTransactionIsolation(int level) throws SQLException {
        checkOpen();
        if (level != TRANSACTION_NONE) {
            throw new SQLFeatureNotSupportedException("Transactions are not supported.");
        }
    }

    public int getTransactionIsolation() throws SQLException {
        checkOpen();
        return TRANSACTION_NONE;
    }

    public SQLWarning getWarnings() throws SQLException {
        checkOpen();
        return warnings;
    }

    public void clearWarnings() throws SQLException {
        checkOpen();
        warnings = null;
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        checkOpen();
        return new HashMap<String, Class<?>>();
    }

    public void setHoldability(int holdability) throws SQLException {
        checkOpen();
        this.holdability = holdability;
    }

    public int getHoldability() throws SQLException {
        checkOpen();
        return holdability;
    }

    public boolean isValid(int timeout) throws SQLException {
        if (timeout < 0) {
            throw new SQLException("The timeout is negative.");
        }
        return !closed;
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        clientInfo.setProperty(name, value);
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        clientInfo.clear();
        clientInfo.putAll(properties);
    }

    public String getClientInfo(String name) throws SQLException {
        return clientInfo.getProperty(name);
    }

    public Properties getClientInfo() throws SQLException {
        return (Properties) clientInfo.clone();
    }

    public void setSchema(String schema) throws SQLException {
        checkOpen();
        this.schema = schema;
    }

    public String getSchema() throws SQLException {
        checkOpen();
        return schema;
    }

    public void abort(Executor executor) throws SQLException {
        if (executor == null) {
            throw new SQLException("The executor is null.");
        }
        close();
    }

    /**
     * The network timeout in milliseconds: the Timeout property (seconds).
     */
    public int getNetworkTimeout() throws SQLException {
        checkOpen();
        return config.getInt("Timeout", 60) * 1000;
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

    // Not supported: the methods below throw SQLFeatureNotSupportedException.

    public void rollback(java.sql.Savepoint a0) throws SQLException { throw new SQLFeatureNotSupportedException("rollback"); }
    public void setTypeMap(java.util.Map<String, Class<?>> a0) throws SQLException { throw new SQLFeatureNotSupportedException("setTypeMap"); }
    public java.sql.Savepoint setSavepoint() throws SQLException { throw new SQLFeatureNotSupportedException("setSavepoint"); }
    public java.sql.Savepoint setSavepoint(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("setSavepoint"); }
    public void releaseSavepoint(java.sql.Savepoint a0) throws SQLException { throw new SQLFeatureNotSupportedException("releaseSavepoint"); }
    public java.sql.Clob createClob() throws SQLException { throw new SQLFeatureNotSupportedException("createClob"); }
    public java.sql.Blob createBlob() throws SQLException { throw new SQLFeatureNotSupportedException("createBlob"); }
    public java.sql.NClob createNClob() throws SQLException { throw new SQLFeatureNotSupportedException("createNClob"); }
    public java.sql.SQLXML createSQLXML() throws SQLException { throw new SQLFeatureNotSupportedException("createSQLXML"); }
    public java.sql.Array createArrayOf(String a0, Object[] a1) throws SQLException { throw new SQLFeatureNotSupportedException("createArrayOf"); }
    public java.sql.Struct createStruct(String a0, Object[] a1) throws SQLException { throw new SQLFeatureNotSupportedException("createStruct"); }
    public void setNetworkTimeout(java.util.concurrent.Executor a0, int a1) throws SQLException { throw new SQLFeatureNotSupportedException("setNetworkTimeout"); }
}
