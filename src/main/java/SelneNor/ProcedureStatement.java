package SelneNor;

import java.sql.CallableStatement;
import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine's JDBC callable statement: {call Proc(?, 'literal', ...)} (or CALL Proc(...)) runs as
 * EXEC Proc Name = ?, ... with each argument given to the procedure's parameter at its position
 * (the IN, INOUT and OUT parameters in their order). An OUT parameter left unset is not passed.
 * The outputs are read from the first row of the procedure's result, by parameter position or
 * name.
 */
public class ProcedureStatement extends JdbcPreparedStatement implements CallableStatement {

    private static final Pattern CALL = Pattern.compile("^\\s*\\{?\\s*call\\s+([^\\s(}]+)\\s*(?:\\((.*)\\))?\\s*\\}?\\s*;?\\s*$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final String procedure;
    /**
     * The arguments as written: "?" or a literal.
     */
    private final List<String> arguments = new ArrayList<String>();
    /**
     * The procedure parameter each argument goes to.
     */
    private final List<String> names = new ArrayList<String>();
    /**
     * For each '?', the index of its argument.
     */
    private final List<Integer> markers = new ArrayList<Integer>();
    private boolean outputsRead;

    public ProcedureStatement(String sql, JdbcConnection conn, int type, int concurrency, int holdability) throws SQLException {
        super(sql, conn, type, concurrency, holdability, NO_GENERATED_KEYS);
        Matcher m = CALL.matcher(sql);
        if (!m.matches()) {
            procedure = null;
            return;
        }
        procedure = m.group(1);
        if (m.group(2) != null && !m.group(2).trim().isEmpty()) {
            for (String a : splitArguments(m.group(2))) {
                if (a.equals("?")) {
                    markers.add(arguments.size());
                }
                arguments.add(a);
            }
        }
        List<String> params = new ArrayList<String>();
        try {
            ProcedureParameterInfo[] infos = conn.getProvider().getProcedureParameters(null, null, procedure);
            if (infos != null) {
                for (ProcedureParameterInfo p : infos) {
                    int t = p.getParamType();
                    if (t == procedureColumnIn || t == procedureColumnInOut || t == procedureColumnOut) {
                        params.add(p.getName());
                    }
                }
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
        if (arguments.size() > params.size()) {
            throw new SQLException("The procedure " + procedure + " takes " + params.size() + " parameters, not " + arguments.size() + ".");
        }
        names.addAll(params.subList(0, arguments.size()));
    }

    private static final int procedureColumnIn = java.sql.DatabaseMetaData.procedureColumnIn;
    private static final int procedureColumnInOut = java.sql.DatabaseMetaData.procedureColumnInOut;
    private static final int procedureColumnOut = java.sql.DatabaseMetaData.procedureColumnOut;

    /**
     * Splits an argument list at the commas outside quotes.
     */
    private static List<String> splitArguments(String text) {
        List<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        for (char c : text.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ',') {
                out.add(cur.toString().trim());
                cur.setLength(0);
                continue;
            }
            cur.append(c);
        }
        out.add(cur.toString().trim());
        return out;
    }

    /**
     * The EXEC statement for the arguments given; other SQL runs as it is.
     */
    protected String commandText() throws SQLException {
        if (procedure == null) {
            return sql;
        }
        StringBuilder sb = new StringBuilder("EXEC ").append(procedure);
        String sep = " ";
        int marker = 0;
        for (int i = 0; i < arguments.size(); i++) {
            String a = arguments.get(i);
            if (a.equals("?")) {
                BoundParameter p = parameters.get(marker++);
                if (!p.isSet) {
                    continue;
                }
            }
            sb.append(sep).append(names.get(i)).append(" = ").append(a);
            sep = ", ";
        }
        return sb.toString();
    }

    /**
     * The bound values, in the order of the '?' passed; an unset parameter is passed only when it
     * is not an OUT parameter, and then it is an error.
     */
    protected ParameterList buildParameters() throws SQLException {
        if (procedure == null) {
            return super.buildParameters();
        }
        ParameterList list = new ParameterList();
        int n = 0;
        for (BoundParameter p : parameters) {
            if (!p.isSet) {
                if (p.mode == ParameterMetaData.parameterModeOut) {
                    continue;
                }
                throw new SQLException("No value specified for parameter " + p.index + ".");
            }
            list.add(new Parameter(parameterName(++n), p.sqlType, p.value));
        }
        return list;
    }

    protected boolean run(String sql, ParameterList params) throws SQLException {
        outputsRead = false;
        return super.run(sql, params);
    }

    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        parameter(parameterIndex).mode = ParameterMetaData.parameterModeOut;
    }

    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
        registerOutParameter(parameterIndex, sqlType);
    }

    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
        registerOutParameter(parameterIndex, sqlType);
    }

    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        registerOutParameter(indexOf(parameterName), sqlType);
    }

    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        registerOutParameter(indexOf(parameterName), sqlType);
    }

    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        registerOutParameter(indexOf(parameterName), sqlType);
    }

    /**
     * The 1-based '?' position of the procedure parameter of that name.
     */
    private int indexOf(String parameterName) throws SQLException {
        for (int k = 0; k < markers.size(); k++) {
            if (names.get(markers.get(k)).equalsIgnoreCase(parameterName)) {
                return k + 1;
            }
        }
        throw new SQLException("No parameter named " + parameterName + " in the call.");
    }

    /**
     * The result positioned on its first row, which holds the outputs.
     */
    private JdbcResultSet outputs() throws SQLException {
        checkOpen();
        if (currentResultSet == null) {
            throw new SQLException("The call returned no outputs.");
        }
        if (!outputsRead) {
            outputsRead = true;
            if (currentResultSet.isBeforeFirst() && !currentResultSet.next()) {
                throw new SQLException("The call returned no outputs.");
            }
        }
        return currentResultSet;
    }

    /**
     * The result column of the output at a 1-based '?' position.
     */
    private int column(int parameterIndex) throws SQLException {
        parameter(parameterIndex);
        return outputs().findColumn(names.get(markers.get(parameterIndex - 1)));
    }

    private int column(String parameterName) throws SQLException {
        return outputs().findColumn(parameterName);
    }

    public boolean wasNull() throws SQLException {
        return outputs().wasNull();
    }

    public Object getObject(int parameterIndex) throws SQLException {
        return outputs().getObject(column(parameterIndex));
    }

    public Object getObject(String parameterName) throws SQLException {
        return outputs().getObject(column(parameterName));
    }

    public String getString(int parameterIndex) throws SQLException {
        return outputs().getString(column(parameterIndex));
    }

    public String getString(String parameterName) throws SQLException {
        return outputs().getString(column(parameterName));
    }

    public String getNString(int parameterIndex) throws SQLException {
        return outputs().getNString(column(parameterIndex));
    }

    public String getNString(String parameterName) throws SQLException {
        return outputs().getNString(column(parameterName));
    }

    public boolean getBoolean(int parameterIndex) throws SQLException {
        return outputs().getBoolean(column(parameterIndex));
    }

    public boolean getBoolean(String parameterName) throws SQLException {
        return outputs().getBoolean(column(parameterName));
    }

    public byte getByte(int parameterIndex) throws SQLException {
        return outputs().getByte(column(parameterIndex));
    }

    public byte getByte(String parameterName) throws SQLException {
        return outputs().getByte(column(parameterName));
    }

    public short getShort(int parameterIndex) throws SQLException {
        return outputs().getShort(column(parameterIndex));
    }

    public short getShort(String parameterName) throws SQLException {
        return outputs().getShort(column(parameterName));
    }

    public int getInt(int parameterIndex) throws SQLException {
        return outputs().getInt(column(parameterIndex));
    }

    public int getInt(String parameterName) throws SQLException {
        return outputs().getInt(column(parameterName));
    }

    public long getLong(int parameterIndex) throws SQLException {
        return outputs().getLong(column(parameterIndex));
    }

    public long getLong(String parameterName) throws SQLException {
        return outputs().getLong(column(parameterName));
    }

    public float getFloat(int parameterIndex) throws SQLException {
        return outputs().getFloat(column(parameterIndex));
    }

    public float getFloat(String parameterName) throws SQLException {
        return outputs().getFloat(column(parameterName));
    }

    public double getDouble(int parameterIndex) throws SQLException {
        return outputs().getDouble(column(parameterIndex));
    }

    public double getDouble(String parameterName) throws SQLException {
        return outputs().getDouble(column(parameterName));
    }

    public java.math.BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
        return outputs().getBigDecimal(column(parameterIndex));
    }

    public java.math.BigDecimal getBigDecimal(String parameterName) throws SQLException {
        return outputs().getBigDecimal(column(parameterName));
    }

    public byte[] getBytes(int parameterIndex) throws SQLException {
        return outputs().getBytes(column(parameterIndex));
    }

    public byte[] getBytes(String parameterName) throws SQLException {
        return outputs().getBytes(column(parameterName));
    }

    public java.sql.Date getDate(int parameterIndex) throws SQLException {
        return outputs().getDate(column(parameterIndex));
    }

    public java.sql.Date getDate(String parameterName) throws SQLException {
        return outputs().getDate(column(parameterName));
    }

    public java.sql.Time getTime(int parameterIndex) throws SQLException {
        return outputs().getTime(column(parameterIndex));
    }

    public java.sql.Time getTime(String parameterName) throws SQLException {
        return outputs().getTime(column(parameterName));
    }

    public java.sql.Timestamp getTimestamp(int parameterIndex) throws SQLException {
        return outputs().getTimestamp(column(parameterIndex));
    }

    public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException {
        return outputs().getTimestamp(column(parameterName));
    }

    public java.sql.Date getDate(int parameterIndex, java.util.Calendar cal) throws SQLException {
        return outputs().getDate(column(parameterIndex), cal);
    }

    public java.sql.Date getDate(String parameterName, java.util.Calendar cal) throws SQLException {
        return outputs().getDate(column(parameterName), cal);
    }

    public java.sql.Time getTime(int parameterIndex, java.util.Calendar cal) throws SQLException {
        return outputs().getTime(column(parameterIndex), cal);
    }

    public java.sql.Time getTime(String parameterName, java.util.Calendar cal) throws SQLException {
        return outputs().getTime(column(parameterName), cal);
    }

    public java.sql.Timestamp getTimestamp(int parameterIndex, java.util.Calendar cal) throws SQLException {
        return outputs().getTimestamp(column(parameterIndex), cal);
    }

    public java.sql.Timestamp getTimestamp(String parameterName, java.util.Calendar cal) throws SQLException {
        return outputs().getTimestamp(column(parameterName), cal);
    }

    public java.io.Reader getCharacterStream(int parameterIndex) throws SQLException {
        return outputs().getCharacterStream(column(parameterIndex));
    }

    public java.io.Reader getCharacterStream(String parameterName) throws SQLException {
        return outputs().getCharacterStream(column(parameterName));
    }

    public java.io.Reader getNCharacterStream(int parameterIndex) throws SQLException {
        return outputs().getNCharacterStream(column(parameterIndex));
    }

    public java.io.Reader getNCharacterStream(String parameterName) throws SQLException {
        return outputs().getNCharacterStream(column(parameterName));
    }

    public Object getObject(int parameterIndex, java.util.Map<String, Class<?>> map) throws SQLException {
        return outputs().getObject(column(parameterIndex), map);
    }

    public Object getObject(String parameterName, java.util.Map<String, Class<?>> map) throws SQLException {
        return outputs().getObject(column(parameterName), map);
    }

    public java.net.URL getURL(int parameterIndex) throws SQLException {
        return outputs().getURL(column(parameterIndex));
    }

    public java.net.URL getURL(String parameterName) throws SQLException {
        return outputs().getURL(column(parameterName));
    }

    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
        return outputs().getObject(column(parameterIndex), type);
    }

    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        return outputs().getObject(column(parameterName), type);
    }

    public void setNull(String parameterName, int sqlType) throws SQLException {
        setNull(indexOf(parameterName), sqlType);
    }

    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        setNull(indexOf(parameterName), sqlType, typeName);
    }

    public void setBoolean(String parameterName, boolean x) throws SQLException {
        setBoolean(indexOf(parameterName), x);
    }

    public void setByte(String parameterName, byte x) throws SQLException {
        setByte(indexOf(parameterName), x);
    }

    public void setShort(String parameterName, short x) throws SQLException {
        setShort(indexOf(parameterName), x);
    }

    public void setInt(String parameterName, int x) throws SQLException {
        setInt(indexOf(parameterName), x);
    }

    public void setLong(String parameterName, long x) throws SQLException {
        setLong(indexOf(parameterName), x);
    }

    public void setFloat(String parameterName, float x) throws SQLException {
        setFloat(indexOf(parameterName), x);
    }

    public void setDouble(String parameterName, double x) throws SQLException {
        setDouble(indexOf(parameterName), x);
    }

    public void setBigDecimal(String parameterName, java.math.BigDecimal x) throws SQLException {
        setBigDecimal(indexOf(parameterName), x);
    }

    public void setString(String parameterName, String x) throws SQLException {
        setString(indexOf(parameterName), x);
    }

    public void setNString(String parameterName, String x) throws SQLException {
        setNString(indexOf(parameterName), x);
    }

    public void setBytes(String parameterName, byte[] x) throws SQLException {
        setBytes(indexOf(parameterName), x);
    }

    public void setDate(String parameterName, java.sql.Date x) throws SQLException {
        setDate(indexOf(parameterName), x);
    }

    public void setDate(String parameterName, java.sql.Date x, java.util.Calendar cal) throws SQLException {
        setDate(indexOf(parameterName), x, cal);
    }

    public void setTime(String parameterName, java.sql.Time x) throws SQLException {
        setTime(indexOf(parameterName), x);
    }

    public void setTime(String parameterName, java.sql.Time x, java.util.Calendar cal) throws SQLException {
        setTime(indexOf(parameterName), x, cal);
    }

    public void setTimestamp(String parameterName, java.sql.Timestamp x) throws SQLException {
        setTimestamp(indexOf(parameterName), x);
    }

    public void setTimestamp(String parameterName, java.sql.Timestamp x, java.util.Calendar cal) throws SQLException {
        setTimestamp(indexOf(parameterName), x, cal);
    }

    public void setObject(String parameterName, Object x) throws SQLException {
        setObject(indexOf(parameterName), x);
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        setObject(indexOf(parameterName), x, targetSqlType);
    }

    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        setObject(indexOf(parameterName), x, targetSqlType, scale);
    }

    public void setURL(String parameterName, java.net.URL x) throws SQLException {
        setURL(indexOf(parameterName), x);
    }

    public void setCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
        setCharacterStream(indexOf(parameterName), reader);
    }

    public void setCharacterStream(String parameterName, java.io.Reader reader, int length) throws SQLException {
        setCharacterStream(indexOf(parameterName), reader, length);
    }

    public void setCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException {
        setCharacterStream(indexOf(parameterName), reader, length);
    }

    public void setNCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
        setNCharacterStream(indexOf(parameterName), reader);
    }

    public void setNCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException {
        setNCharacterStream(indexOf(parameterName), reader, length);
    }

    public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException {
        setBinaryStream(indexOf(parameterName), x);
    }

    public void setBinaryStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
        setBinaryStream(indexOf(parameterName), x, length);
    }

    public void setBinaryStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
        setBinaryStream(indexOf(parameterName), x, length);
    }

    public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException {
        setAsciiStream(indexOf(parameterName), x);
    }

    public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
        setAsciiStream(indexOf(parameterName), x, length);
    }

    public void setAsciiStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
        setAsciiStream(indexOf(parameterName), x, length);
    }

    // Not supported: the methods below throw SQLFeatureNotSupportedException.

    public java.sql.Ref getRef(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public java.sql.Ref getRef(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public java.sql.Array getArray(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public java.sql.Array getArray(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public java.math.BigDecimal getBigDecimal(int a0, int a1) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
    public java.sql.Blob getBlob(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public java.sql.Blob getBlob(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public java.sql.Clob getClob(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public java.sql.Clob getClob(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public java.sql.RowId getRowId(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    public java.sql.RowId getRowId(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    public void setRowId(String a0, java.sql.RowId a1) throws SQLException { throw new SQLFeatureNotSupportedException("setRowId"); }
    public void setNClob(String a0, java.io.Reader a1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(String a0, java.sql.NClob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(String a0, java.io.Reader a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setClob(String a0, java.io.Reader a1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(String a0, java.io.Reader a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(String a0, java.sql.Clob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setBlob(String a0, java.io.InputStream a1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(String a0, java.io.InputStream a1, long a2) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(String a0, java.sql.Blob a1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public java.sql.NClob getNClob(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public java.sql.NClob getNClob(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public void setSQLXML(String a0, java.sql.SQLXML a1) throws SQLException { throw new SQLFeatureNotSupportedException("setSQLXML"); }
    public java.sql.SQLXML getSQLXML(String a0) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
    public java.sql.SQLXML getSQLXML(int a0) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
}
