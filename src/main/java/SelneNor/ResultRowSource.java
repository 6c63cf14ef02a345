package SelneNor;

import java.sql.SQLException;
import java.util.List;

/**
 * The rows of one result, read forward once: either streamed from a QueryResult of the engine or
 * held in memory (metadata results). Values are read by 0-based column index.
 */
public class ResultRowSource {

    private final ResultColumn[] columns;
    private final QueryResult result;
    private final List<Object[]> rows;
    private int position = -1;
    private Object[] current;
    private boolean closed;

    /**
     * Rows held in memory, each an array with one value a column.
     */
    public ResultRowSource(ResultColumn[] columns, List<Object[]> rows) {
        this.columns = columns;
        this.rows = rows;
        this.result = null;
    }

    /**
     * The rows of an engine result, streamed.
     */
    public ResultRowSource(QueryResult result) throws SQLException {
        this.result = result;
        this.rows = null;
        try {
            ColumnInfo[] cols = result.getColumns();
            this.columns = new ResultColumn[cols == null ? 0 : cols.length];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = ResultColumn.fromColumn(cols[i]);
            }
        } catch (Exception e) {
            throw JdbcConnection.toSQLException(e);
        }
    }

    public ResultColumn[] getColumns() {
        return columns;
    }

    /**
     * Moves to the next row; false after the last.
     */
    public boolean next() throws SQLException {
        if (closed) {
            return false;
        }
        if (result != null) {
            try {
                if (result.next()) {
                    position++;
                    current = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        current[i] = result.getValue(i);
                    }
                    return true;
                }
            } catch (Exception e) {
                throw JdbcConnection.toSQLException(e);
            }
            current = null;
            return false;
        }
        if (position + 1 < rows.size()) {
            current = rows.get(++position);
            return true;
        }
        position = rows.size();
        current = null;
        return false;
    }

    /**
     * The 0-based number of the current row, -1 before the first.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Whether a row is current.
     */
    public boolean hasRow() {
        return current != null;
    }

    /**
     * The value of a column (0-based) in the current row.
     */
    public Object getValue(int index) throws SQLException {
        if (current == null) {
            throw new SQLException("No current row.");
        }
        if (index < 0 || index >= current.length) {
            throw new SQLException("Column index out of range: " + (index + 1) + ".");
        }
        return current[index];
    }

    /**
     * The 0-based index of the column with that label or name (any case), or -1.
     */
    public int findColumn(String name) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].label.equalsIgnoreCase(name)) {
                return i;
            }
        }
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Releases the engine result.
     */
    public void close() {
        if (!closed) {
            closed = true;
            if (result != null) {
                try {
                    result.close();
                } catch (Exception e) {
                    // nothing left to release
                }
            }
        }
    }
}
