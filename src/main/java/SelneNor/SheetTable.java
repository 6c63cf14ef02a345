package SelneNor;

import java.util.List;

/**
 * A keyed table: its key columns and its value columns.
 */
public interface SheetTable extends Source {

  /** The key columns. */
  List<ColumnSpec> getKeyColumns();

  /** The value columns. */
  List<ColumnSpec> getValueColumns();
}
