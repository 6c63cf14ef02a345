package SelneNor;

/**
 * Rows read forward: the columns, then one row after another.
 */
public interface DataReader {
	ColumnInfo[] getColumns() throws Exception;

	boolean next() throws Exception;

	Object getValue(int index) throws Exception;
}
