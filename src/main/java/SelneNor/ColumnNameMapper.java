package SelneNor;

import java.util.List;

/**
 * Maps column names to their positions in a list of columns, ignoring case.
 */
public class ColumnNameMapper implements NameMapper {
  private final List<ColumnSpec> columns;

  public ColumnNameMapper(List<ColumnSpec> columns)
  {
    this.columns = columns;
  }

  @Override
  public int indexOf(String name)
  {
    for (int i = 0; i < columns.size(); i++)
    {
      if (columns.get(i).getName().equalsIgnoreCase(name))
        return i;
    }
    return -1;
  }
}
