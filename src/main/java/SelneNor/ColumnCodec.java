package SelneNor;

import java.util.List;

/**
 * The codec of a list of columns.
 */
public class ColumnCodec implements Codec {
  private final List<ColumnSpec> columns;

  public ColumnCodec(List<ColumnSpec> columns)
  {
    this.columns = columns;
  }

  /** The columns the codec covers. */
  public List<ColumnSpec> getColumns()
  {
    return columns;
  }
}
