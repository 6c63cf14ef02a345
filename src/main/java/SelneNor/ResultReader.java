package SelneNor;

/**
 * Reads a result: its columns and rows.
 */
public interface ResultReader {

  /** The number of columns. */
  int getColumnCount();

  /** The number of rows. */
  int getRowCount();

  /** The columns. */
  Column[] getColumns();

  /** True when there is a row. */
  boolean hasRows();

  /** The value at the column index, read as the given type. */
  Object readRange(int index, int type) throws Exception;
}
