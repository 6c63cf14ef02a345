package SelneNor;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.Types;

/**
 * Describes one column of a result: its name, JDBC type and sizes, and the table it comes from.
 */
public class ResultColumn {

    public String name;
    public String label;
    public int sqlType;
    public String typeName;
    public int size;
    public int precision;
    public int scale;
    public int nullable = ResultSetMetaData.columnNullableUnknown;
    public boolean readOnly = true;
    public boolean autoIncrement;
    public boolean key;
    public String tableName = "";
    public String schemaName = "";
    public String catalogName = "";

    /**
     * A column of that name (also its label) and java.sql.Types code, with the type's own name.
     */
    public ResultColumn(String name, int sqlType) {
        this.name = name;
        this.label = name;
        this.sqlType = sqlType;
        this.typeName = typeNameOf(sqlType);
    }

    /**
     * The column a metadata column describes.
     */
    public static ResultColumn fromColumn(ColumnInfo c) {
        ResultColumn h = new ResultColumn(c.getName(), c.getDataType());
        h.size = c.getColumnSize();
        h.precision = c.getPrecision();
        h.scale = c.getScale();
        h.nullable = c.isNullable() ? ResultSetMetaData.columnNullable : ResultSetMetaData.columnNoNulls;
        h.readOnly = c.isReadonly();
        h.autoIncrement = c.isAutoIncrement();
        h.key = c.isKey();
        h.tableName = c.getTableName() == null ? "" : c.getTableName();
        h.schemaName = c.getSchemaName() == null ? "" : c.getSchemaName();
        h.catalogName = c.getCatalogName() == null ? "" : c.getCatalogName();
        return h;
    }

    /**
     * The SQL name of a java.sql.Types code, e.g. VARCHAR; "OTHER" for an unknown code.
     */
    public static String typeNameOf(int sqlType) {
        try {
            return JDBCType.valueOf(sqlType).getName();
        } catch (IllegalArgumentException e) {
            return "OTHER";
        }
    }

    /**
     * The Java class that getObject returns for a column of this type.
     */
    public String getClassName() {
        switch (sqlType) {
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class.getName();
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                return Integer.class.getName();
            case Types.BIGINT:
                return Long.class.getName();
            case Types.REAL:
                return Float.class.getName();
            case Types.FLOAT:
            case Types.DOUBLE:
                return Double.class.getName();
            case Types.DECIMAL:
            case Types.NUMERIC:
                return java.math.BigDecimal.class.getName();
            case Types.DATE:
                return java.sql.Date.class.getName();
            case Types.TIME:
                return java.sql.Time.class.getName();
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class.getName();
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                return byte[].class.getName();
            case Types.VARCHAR:
            case Types.CHAR:
            case Types.LONGVARCHAR:
            case Types.NVARCHAR:
            case Types.NCHAR:
            case Types.LONGNVARCHAR:
                return String.class.getName();
            default:
                return Object.class.getName();
        }
    }
}
