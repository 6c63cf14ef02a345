package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a statement: rows held in memory and read forward, or an update count.
 */
public class QueryResult implements RowReader {
	private ColumnInfo[] columns;
	private List<Object[]> rows;
	private int position = -1;
	private int updateCount = -1;
	private final List<ResultListener> listeners = new ArrayList<ResultListener>();

	/** A row result. */
	public QueryResult(ColumnInfo[] columns, List<Object[]> rows) {
		this.columns = columns;
		this.rows = rows;
	}

	/** An update result: no rows, the count of rows changed. */
	public QueryResult(int updateCount) {
		this(new ColumnInfo[0], new ArrayList<Object[]>());
		this.updateCount = updateCount;
	}

	@Override
	public ColumnInfo[] getColumns() {
		return columns;
	}

	public int getColumnCount() {
		return columns.length;
	}

	/** The rows not read yet and those read, in order. */
	public List<Object[]> getRows() {
		return rows;
	}

	@Override
	public boolean next() {
		if (position + 1 >= rows.size()) {
			position = rows.size();
			return false;
		}
		position++;
		return true;
	}

	@Override
	public Object getValue(int index) {
		return rows.get(position)[index];
	}

	/** The number of rows changed, or -1 for a row result. */
	public int getUpdateCount() {
		return updateCount;
	}

	public void setUpdateCount(int count) {
		this.updateCount = count;
	}

	/** Starts the row reading over. */
	public void run(FetchMode mode) {
		position = -1;
	}

	public void addListener(ResultListener listener) {
		listeners.add(listener);
	}

	public void close() {
	}

	public void release() {
		close();
	}
}
