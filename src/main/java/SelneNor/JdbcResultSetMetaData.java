package SelneNor;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The engine's JDBC result set metadata, over the column descriptions of a result.
 */
public class JdbcResultSetMetaData implements ResultSetMetaData {

    protected final JdbcConnection conn;
    protected final ResultColumn[] schema;
    protected final MetaDataOptions opts;

    public JdbcResultSetMetaData(JdbcConnection conn, ResultColumn[] schema, MetaDataOptions opts) throws SQLException {
        this.conn = conn;
        this.schema = schema;
        this.opts = opts == null ? new MetaDataOptions() : opts;
    }

    /**
     * The column at a 1-based position.
     */
    protected ResultColumn column(int column) throws SQLException {
        if (column < 1 || column > schema.length) {
            throw new SQLException("Column index out of range: " + column + ".");
        }
        return schema[column - 1];
    }

    public int getColumnCount() throws SQLException {
        return schema.length;
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        return column(column).autoIncrement;
    }

    /**
     * Text columns compare with case.
     */
    public boolean isCaseSensitive(int column) throws SQLException {
        return String.class.getName().equals(column(column).getClassName());
    }

    public boolean isSearchable(int column) throws SQLException {
        column(column);
        return true;
    }

    public boolean isCurrency(int column) throws SQLException {
        column(column);
        return false;
    }

    public int isNullable(int column) throws SQLException {
        return column(column).nullable;
    }

    public boolean isSigned(int column) throws SQLException {
        switch (column(column).sqlType) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.DECIMAL:
            case Types.NUMERIC:
                return true;
            default:
                return false;
        }
    }

    /**
     * The column's size, or the DefaultColumnSize option when the size is not known.
     */
    public int getColumnDisplaySize(int column) throws SQLException {
        ResultColumn c = column(column);
        return c.size > 0 ? c.size : opts.defaultColumnSize;
    }

    public String getColumnLabel(int column) throws SQLException {
        return column(column).label;
    }

    public String getColumnName(int column) throws SQLException {
        return column(column).name;
    }

    public String getSchemaName(int column) throws SQLException {
        return column(column).schemaName;
    }

    /**
     * The precision of a numeric column, else its size (DefaultColumnSize when not known).
     */
    public int getPrecision(int column) throws SQLException {
        ResultColumn c = column(column);
        if (c.precision > 0) {
            return c.precision;
        }
        return getColumnDisplaySize(column);
    }

    public int getScale(int column) throws SQLException {
        return column(column).scale;
    }

    public String getTableName(int column) throws SQLException {
        return column(column).tableName;
    }

    public String getCatalogName(int column) throws SQLException {
        return column(column).catalogName;
    }

    public int getColumnType(int column) throws SQLException {
        return column(column).sqlType;
    }

    public String getColumnTypeName(int column) throws SQLException {
        return column(column).typeName;
    }

    public boolean isReadOnly(int column) throws SQLException {
        return column(column).readOnly;
    }

    public boolean isWritable(int column) throws SQLException {
        return !column(column).readOnly;
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        column(column);
        return false;
    }

    public String getColumnClassName(int column) throws SQLException {
        return column(column).getClassName();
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
}
