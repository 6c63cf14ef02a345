package SelneNor;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine's JDBC statement: hands its SQL to the connection's top DataProvider (prepare, then
 * execute) and returns the rows as a ResultSet or the count of changed rows.
 */
public class JdbcStatement implements Statement {

    protected final JdbcConnection conn;
    /**
     * Statement.RETURN_GENERATED_KEYS or NO_GENERATED_KEYS.
     */
    protected final int autoKeys;
    protected final int type;
    protected final int concurrency;
    protected final int holdability;
    protected JdbcResultSet currentResultSet;
    protected int updateCount = -1;
    private ResultRowSource generatedKeys;
    /**
     * The rows of the keys the statements of a running batch generated so far; null outside a
     * batch.
     */
    protected List<Object[]> batchKeys;
    protected boolean closed;
    private CommandStatement lastCommand;
    private int maxRows;
    private int fetchSize;
    private int queryTimeout;
    private boolean closeOnCompletion;
    private boolean poolable;
    private final List<String> batch = new ArrayList<String>();

    public JdbcStatement(JdbcConnection conn, int autoKeys, int type, int concurrency, int holdability) throws SQLException {
        this.conn = conn;
        this.autoKeys = autoKeys;
        this.type = type;
        this.concurrency = concurrency;
        this.holdability = holdability;
        conn.register(this);
    }

    /**
     * Throws when the statement is closed.
     */
    protected void checkOpen() throws SQLException {
        if (closed) {
            throw new SQLException("The statement is closed.");
        }
    }

    /**
     * Whether sql calls a stored procedure (EXEC, EXECUTE, CALL or the {call} escape); its rows
     * then come back through the procedure ResultSet.
     */
    protected static boolean isProcedureCall(String sql) {
        return sql.matches("(?is)\\s*(\\{|(EXEC|EXECUTE|CALL)\\b).*");
    }

    /**
     * The row limit passed to the engine: the statement's MaxRows when set, else the connection's
     * MaxRows property (-1, no limit, by default).
     */
    protected int effectiveMaxRows() {
        return maxRows > 0 ? maxRows : conn.getConfig().getInt("MaxRows", -1);
    }

    /**
     * Runs sql with params through the top DataProvider. Returns true when the result is rows,
     * which become the current ResultSet; else the update count is kept.
     */
    protected boolean run(String sql, ParameterList params) throws SQLException {
        checkOpen();
        conn.checkOpen();
        if (sql == null || sql.trim().isEmpty()) {
            throw new SQLException("The SQL statement is empty.");
        }
        clearResults();
        DataProvider provider = conn.getProvider();
        try {
            lastCommand = provider.prepare(new Command(sql));
            QueryResult result = provider.execute(lastCommand, params == null ? new ParameterList() : params, effectiveMaxRows());
            if (result == null) {
                updateCount = 0;
                return false;
            }
            if (result.getUpdateCount() >= 0) {
                updateCount = result.getUpdateCount();
                // rows that come with a count are the keys the statement generated (the new Id)
                if (result.getColumns() != null && result.getColumns().length > 0) {
                    if (batchKeys != null) {
                        batchKeys.addAll(result.getRows());
                        result = new QueryResult(result.getColumns(), new ArrayList<Object[]>(batchKeys));
                    }
                    generatedKeys = new ResultRowSource(result);
                } else {
                    result.close();
                }
                return false;
            }
            ResultRowSource rows = new ResultRowSource(result);
            currentResultSet = isProcedureCall(sql) ? conn.newSPResultSet(rows) : conn.newResultSet(rows);
            currentResultSet.setStatement(this);
            return true;
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
    }

    /**
     * Closes the current result and releases the engine's prepared command.
     */
    protected void clearResults() throws SQLException {
        if (currentResultSet != null) {
            JdbcResultSet rs = currentResultSet;
            currentResultSet = null;
            rs.close();
        }
        updateCount = -1;
        generatedKeys = null;
        if (lastCommand != null) {
            try {
                conn.provider.release(lastCommand);
            } catch (Exception e) {
                // the command is dropped either way
            }
            lastCommand = null;
        }
    }

    /**
     * Called by a ResultSet of this statement when it closes.
     */
    void resultClosed(JdbcResultSet rs) throws SQLException {
        if (rs == currentResultSet) {
            currentResultSet = null;
            if (closeOnCompletion) {
                close();
            }
        }
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        if (!run(sql, null)) {
            throw new SQLException("The statement did not return a result set.");
        }
        return currentResultSet;
    }

    public int executeUpdate(String sql) throws SQLException {
        return updateResult(run(sql, null));
    }

    /**
     * The count of an update; a statement that returned rows is an error, unless it called a
     * procedure (count 0).
     */
    protected int updateResult(boolean rows) throws SQLException {
        if (rows) {
            if (currentResultSet instanceof JdbcProcedureResultSet) {
                return 0;
            }
            throw new SQLException("The statement returned a result set.");
        }
        return updateCount;
    }

    public boolean execute(String sql) throws SQLException {
        return run(sql, null);
    }

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        return executeUpdate(sql);
    }

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        return executeUpdate(sql);
    }

    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        return executeUpdate(sql);
    }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        return execute(sql);
    }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        return execute(sql);
    }

    public boolean execute(String sql, String[] columnNames) throws SQLException {
        return execute(sql);
    }

    public ResultSet getResultSet() throws SQLException {
        checkOpen();
        return currentResultSet;
    }

    public int getUpdateCount() throws SQLException {
        checkOpen();
        return currentResultSet != null ? -1 : updateCount;
    }

    /**
     * Every statement has one result, so there is no more after it.
     */
    public boolean getMoreResults() throws SQLException {
        return getMoreResults(CLOSE_CURRENT_RESULT);
    }

    public boolean getMoreResults(int current) throws SQLException {
        checkOpen();
        if (currentResultSet != null && current != KEEP_CURRENT_RESULT) {
            JdbcResultSet rs = currentResultSet;
            currentResultSet = null;
            rs.close();
        }
        currentResultSet = null;
        updateCount = -1;
        return false;
    }

    /**
     * The rows of the keys the last statement generated (the rows the engine returned with its
     * count); a result with no rows when there are none.
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        checkOpen();
        return conn.newResultSet(generatedKeys != null ? generatedKeys : new ResultRowSource(new ResultColumn[0], Collections.<Object[]>emptyList()));
    }

    public void addBatch(String sql) throws SQLException {
        checkOpen();
        batch.add(sql);
    }

    public void clearBatch() throws SQLException {
        checkOpen();
        batch.clear();
    }

    /**
     * Runs the batch's statements in order and returns their counts; the first failure stops it
     * with a BatchUpdateException holding the counts so far. The generated keys are those of all
     * the statements.
     */
    public int[] executeBatch() throws SQLException {
        checkOpen();
        List<String> todo = new ArrayList<String>(batch);
        batch.clear();
        int[] counts = new int[todo.size()];
        batchKeys = new ArrayList<Object[]>();
        for (int i = 0; i < todo.size(); i++) {
            try {
                counts[i] = updateResult(run(todo.get(i), null));
            } catch (SQLException e) {
                batchKeys = null;
                int[] done = new int[i];
                System.arraycopy(counts, 0, done, 0, i);
                throw new BatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(), done, e);
            }
        }
        batchKeys = null;
        return counts;
    }

    public void close() throws SQLException {
        if (closed) {
            return;
        }
        clearResults();
        closed = true;
        conn.unregister(this);
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    public int getMaxFieldSize() throws SQLException {
        checkOpen();
        return 0;
    }

    /**
     * Values are never cut, so only 0 (no limit) is taken.
     */
    public void setMaxFieldSize(int max) throws SQLException {
        checkOpen();
        if (max < 0) {
            throw new SQLException("The maximum field size is negative.");
        }
    }

    public int getMaxRows() throws SQLException {
        checkOpen();
        return maxRows;
    }

    public void setMaxRows(int max) throws SQLException {
        checkOpen();
        if (max < 0) {
            throw new SQLException("The maximum row count is negative.");
        }
        maxRows = max;
    }

    public void setEscapeProcessing(boolean enable) throws SQLException {
        checkOpen();
    }

    public int getQueryTimeout() throws SQLException {
        checkOpen();
        return queryTimeout;
    }

    public void setQueryTimeout(int seconds) throws SQLException {
        checkOpen();
        if (seconds < 0) {
            throw new SQLException("The query timeout is negative.");
        }
        queryTimeout = seconds;
    }

    public SQLWarning getWarnings() throws SQLException {
        checkOpen();
        return null;
    }

    public void clearWarnings() throws SQLException {
        checkOpen();
    }

    public void setFetchDirection(int direction) throws SQLException {
        checkOpen();
        if (direction != ResultSet.FETCH_FORWARD) {
            throw new SQLException("Only FETCH_FORWARD is supported.");
        }
    }

    public int getFetchDirection() throws SQLException {
        checkOpen();
        return ResultSet.FETCH_FORWARD;
    }

    public void setFetchSize(int rows) throws SQLException {
        checkOpen();
        if (rows < 0) {
            throw new SQLException("The fetch size is negative.");
        }
        fetchSize = rows;
    }

    public int getFetchSize() throws SQLException {
        checkOpen();
        return fetchSize;
    }

    public int getResultSetConcurrency() throws SQLException {
        checkOpen();
        return concurrency;
    }

    public int getResultSetType() throws SQLException {
        checkOpen();
        return type;
    }

    public int getResultSetHoldability() throws SQLException {
        checkOpen();
        return holdability;
    }

    public Connection getConnection() throws SQLException {
        checkOpen();
        return conn;
    }

    public void setPoolable(boolean poolable) throws SQLException {
        checkOpen();
        this.poolable = poolable;
    }

    public boolean isPoolable() throws SQLException {
        checkOpen();
        return poolable;
    }

    public void closeOnCompletion() throws SQLException {
        checkOpen();
        closeOnCompletion = true;
    }

    public boolean isCloseOnCompletion() throws SQLException {
        checkOpen();
        return closeOnCompletion;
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

    public void cancel() throws SQLException { throw new SQLFeatureNotSupportedException("cancel"); }
    public void setCursorName(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("setCursorName"); }
}
