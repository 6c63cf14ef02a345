package SelneNor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.BatchUpdateException;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The engine's JDBC prepared statement: the SQL with its '?' parameters, bound by position and
 * handed to the engine as a ParameterList when the statement runs.
 */
public class JdbcPreparedStatement extends JdbcStatement implements PreparedStatement {

    protected final String sql;
    protected final List<BoundParameter> parameters = new ArrayList<BoundParameter>();
    protected final ExpectedParameterTypes intendedTypes = new ExpectedParameterTypes();
    private final List<Object[][]> batches = new ArrayList<Object[][]>();

    public JdbcPreparedStatement(String sql, JdbcConnection conn, int type, int concurrency, int holdability, int autoKeys) throws SQLException {
        super(conn, autoKeys, type, concurrency, holdability);
        if (sql == null) {
            throw new SQLException("The SQL statement is null.");
        }
        this.sql = sql;
        int count = countParameters(sql);
        for (int i = 1; i <= count; i++) {
            parameters.add(new BoundParameter(i));
        }
    }

    /**
     * Counts the '?' markers of sql outside quoted text ('...', "...", [...]) and comments.
     */
    static int countParameters(String sql) {
        int count = 0;
        int n = sql.length();
        for (int i = 0; i < n; i++) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '[') {
                char end = c == '[' ? ']' : c;
                i++;
                while (i < n && sql.charAt(i) != end) {
                    i++;
                }
            } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
                while (i < n && sql.charAt(i) != '\n') {
                    i++;
                }
            } else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
                int close = sql.indexOf("*/", i + 2);
                i = close < 0 ? n : close + 1;
            } else if (c == '?') {
                count++;
            }
        }
        return count;
    }

    /**
     * The parameter at a 1-based position.
     */
    protected BoundParameter parameter(int index) throws SQLException {
        checkOpen();
        if (index < 1 || index > parameters.size()) {
            throw new SQLException("Parameter index out of range: " + index + ".");
        }
        return parameters.get(index - 1);
    }

    /**
     * The name under which the engine receives the parameter at a 1-based position.
     */
    protected static String parameterName(int index) {
        return "@p" + index;
    }

    /**
     * The bound values as the engine's ParameterList; an unbound parameter is an error.
     */
    protected ParameterList buildParameters() throws SQLException {
        ParameterList list = new ParameterList();
        for (BoundParameter p : parameters) {
            if (!p.isSet) {
                throw new SQLException("No value specified for parameter " + p.index + ".");
            }
            list.add(new Parameter(parameterName(p.index), p.sqlType, p.value));
        }
        return list;
    }

    /**
     * The SQL that runs; the statement's own.
     */
    protected String commandText() throws SQLException {
        return sql;
    }

    public ResultSet executeQuery() throws SQLException {
        if (!run(commandText(), buildParameters())) {
            throw new SQLException("The statement did not return a result set.");
        }
        return currentResultSet;
    }

    public int executeUpdate() throws SQLException {
        return updateResult(run(commandText(), buildParameters()));
    }

    public boolean execute() throws SQLException {
        return run(commandText(), buildParameters());
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        throw new SQLException("A prepared statement runs its own SQL.");
    }

    public int executeUpdate(String sql) throws SQLException {
        throw new SQLException("A prepared statement runs its own SQL.");
    }

    public boolean execute(String sql) throws SQLException {
        throw new SQLException("A prepared statement runs its own SQL.");
    }

    public void addBatch(String sql) throws SQLException {
        throw new SQLException("A prepared statement runs its own SQL.");
    }

    /**
     * Keeps the bound values as one set of the batch.
     */
    public void addBatch() throws SQLException {
        buildParameters();
        Object[][] set = new Object[parameters.size()][];
        for (int i = 0; i < set.length; i++) {
            BoundParameter p = parameters.get(i);
            set[i] = new Object[] { p.value, p.sqlType };
        }
        batches.add(set);
    }

    public void clearBatch() throws SQLException {
        checkOpen();
        batches.clear();
    }

    /**
     * Runs the statement once for each set of values added with addBatch, and returns the counts;
     * the generated keys are those of all the sets.
     */
    public int[] executeBatch() throws SQLException {
        checkOpen();
        List<Object[][]> todo = new ArrayList<Object[][]>(batches);
        batches.clear();
        int[] counts = new int[todo.size()];
        batchKeys = new ArrayList<Object[]>();
        for (int b = 0; b < todo.size(); b++) {
            Object[][] set = todo.get(b);
            ParameterList list = new ParameterList();
            for (int i = 0; i < set.length; i++) {
                list.add(new Parameter(parameterName(i + 1), (Integer) set[i][1], set[i][0]));
            }
            try {
                counts[b] = updateResult(run(sql, list));
            } catch (SQLException e) {
                batchKeys = null;
                int[] done = new int[b];
                System.arraycopy(counts, 0, done, 0, b);
                throw new BatchUpdateException(e.getMessage(), e.getSQLState(), e.getErrorCode(), done, e);
            }
        }
        batchKeys = null;
        return counts;
    }

    public void clearParameters() throws SQLException {
        checkOpen();
        for (BoundParameter p : parameters) {
            p.clear();
        }
    }

    /**
     * The columns of the statement's result: those of the current ResultSet, else what the engine
     * describes for the SQL without running it; null when the statement returns no rows.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        checkOpen();
        if (currentResultSet != null) {
            return currentResultSet.getMetaData();
        }
        DataProvider provider = conn.getProvider();
        try {
            CommandStatement cs = provider.prepare(new Command(sql));
            try {
                ResultSchema schema = provider.describe(cs);
                if (schema == null || schema.getColumns() == null) {
                    return null;
                }
                ColumnInfo[] cols = schema.getColumns();
                ResultColumn[] h = new ResultColumn[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    h[i] = ResultColumn.fromColumn(cols[i]);
                }
                return conn.newResultSetMetaData(h, conn.getOptions());
            } finally {
                provider.release(cs);
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        checkOpen();
        return conn.newParameterMetaData(parameters, intendedTypes);
    }

    public void setNull(int index, int sqlType) throws SQLException {
        parameter(index).set(null, sqlType);
    }

    public void setNull(int index, int sqlType, String typeName) throws SQLException {
        parameter(index).set(null, sqlType);
    }

    public void setBoolean(int index, boolean x) throws SQLException {
        parameter(index).set(x, Types.BOOLEAN);
    }

    public void setByte(int index, byte x) throws SQLException {
        parameter(index).set((int) x, Types.TINYINT);
    }

    public void setShort(int index, short x) throws SQLException {
        parameter(index).set((int) x, Types.SMALLINT);
    }

    public void setInt(int index, int x) throws SQLException {
        parameter(index).set(x, Types.INTEGER);
    }

    public void setLong(int index, long x) throws SQLException {
        parameter(index).set(x, Types.BIGINT);
    }

    public void setFloat(int index, float x) throws SQLException {
        parameter(index).set(x, Types.REAL);
    }

    public void setDouble(int index, double x) throws SQLException {
        parameter(index).set(x, Types.DOUBLE);
    }

    public void setBigDecimal(int index, BigDecimal x) throws SQLException {
        parameter(index).set(x, Types.DECIMAL);
    }

    public void setString(int index, String x) throws SQLException {
        parameter(index).set(x, Types.VARCHAR);
    }

    public void setNString(int index, String x) throws SQLException {
        parameter(index).set(x, Types.NVARCHAR);
    }

    public void setBytes(int index, byte[] x) throws SQLException {
        parameter(index).set(x, Types.VARBINARY);
    }

    public void setDate(int index, Date x) throws SQLException {
        parameter(index).set(x, Types.DATE);
    }

    public void setDate(int index, Date x, Calendar cal) throws SQLException {
        setDate(index, x);
    }

    public void setTime(int index, Time x) throws SQLException {
        parameter(index).set(x, Types.TIME);
    }

    public void setTime(int index, Time x, Calendar cal) throws SQLException {
        setTime(index, x);
    }

    public void setTimestamp(int index, Timestamp x) throws SQLException {
        parameter(index).set(x, Types.TIMESTAMP);
    }

    public void setTimestamp(int index, Timestamp x, Calendar cal) throws SQLException {
        setTimestamp(index, x);
    }

    /**
     * Binds a value with the JDBC type of its Java class (VARCHAR for a class with none).
     */
    public void setObject(int index, Object x) throws SQLException {
        parameter(index).set(x, sqlTypeOf(x));
    }

    public void setObject(int index, Object x, int targetSqlType) throws SQLException {
        parameter(index).set(x, targetSqlType);
    }

    public void setObject(int index, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        parameter(index).set(x, targetSqlType);
    }

    /**
     * The JDBC type of a Java value.
     */
    static int sqlTypeOf(Object x) {
        if (x == null) {
            return Types.NULL;
        }
        if (x instanceof String) {
            return Types.VARCHAR;
        }
        if (x instanceof Boolean) {
            return Types.BOOLEAN;
        }
        if (x instanceof Integer || x instanceof Short || x instanceof Byte) {
            return Types.INTEGER;
        }
        if (x instanceof Long) {
            return Types.BIGINT;
        }
        if (x instanceof Float) {
            return Types.REAL;
        }
        if (x instanceof Double) {
            return Types.DOUBLE;
        }
        if (x instanceof BigDecimal) {
            return Types.DECIMAL;
        }
        if (x instanceof Date) {
            return Types.DATE;
        }
        if (x instanceof Time) {
            return Types.TIME;
        }
        if (x instanceof Timestamp || x instanceof java.util.Date) {
            return Types.TIMESTAMP;
        }
        if (x instanceof byte[]) {
            return Types.VARBINARY;
        }
        return Types.VARCHAR;
    }

    public void setURL(int index, java.net.URL x) throws SQLException {
        parameter(index).set(x == null ? null : x.toString(), Types.VARCHAR);
    }

    public void setCharacterStream(int index, Reader reader) throws SQLException {
        parameter(index).set(readAll(reader), Types.LONGVARCHAR);
    }

    public void setCharacterStream(int index, Reader reader, int length) throws SQLException {
        setCharacterStream(index, reader);
    }

    public void setCharacterStream(int index, Reader reader, long length) throws SQLException {
        setCharacterStream(index, reader);
    }

    public void setNCharacterStream(int index, Reader reader) throws SQLException {
        setCharacterStream(index, reader);
    }

    public void setNCharacterStream(int index, Reader reader, long length) throws SQLException {
        setCharacterStream(index, reader);
    }

    public void setBinaryStream(int index, InputStream x) throws SQLException {
        parameter(index).set(readAll(x), Types.LONGVARBINARY);
    }

    public void setBinaryStream(int index, InputStream x, int length) throws SQLException {
        setBinaryStream(index, x);
    }

    public void setBinaryStream(int index, InputStream x, long length) throws SQLException {
        setBinaryStream(index, x);
    }

    public void setAsciiStream(int index, InputStream x) throws SQLException {
        byte[] b = readAll(x);
        parameter(index).set(b == null ? null : new String(b, StandardCharsets.US_ASCII), Types.LONGVARCHAR);
    }

    public void setAsciiStream(int index, InputStream x, int length) throws SQLException {
        setAsciiStream(index, x);
    }

    public void setAsciiStream(int index, InputStream x, long length) throws SQLException {
        setAsciiStream(index, x);
    }

    private static String readAll(Reader r) throws SQLException {
        if (r == null) {
            return null;
        }
        try {
            StringWriter w = new StringWriter();
            char[] buf = new char[8192];
            for (int n; (n = r.read(buf)) > 0; ) {
                w.write(buf, 0, n);
            }
            return w.toString();
        } catch (IOException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    private static byte[] readAll(InputStream in) throws SQLException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    // Not supported: the methods below throw SQLFeatureNotSupportedException.

    public void setArray(int a0, java.sql.Array a1) throws SQLException { throw new SQLFeatureNotSupportedException("setArray"); }
    public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException { throw new SQLFeatureNotSupportedException("setUnicodeStream"); }
    public void setRef(int a0, java.sql.Ref a1) throws SQLException { throw new SQLFeatureNotSupportedException("setRef"); }
    public void setBlob(int a0, java.sql.Blob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int a0, java.io.InputStream a1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setClob(int a0, java.sql.Clob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int a0, java.io.Reader a1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setRowId(int a0, java.sql.RowId a1) throws SQLException { throw new SQLFeatureNotSupportedException("setRowId"); }
    public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int a0, java.io.Reader a1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int a0, java.sql.NClob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setSQLXML(int a0, java.sql.SQLXML a1) throws SQLException { throw new SQLFeatureNotSupportedException("setSQLXML"); }
}
