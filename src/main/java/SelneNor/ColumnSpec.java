package SelneNor;

/**
 * One column of a keyed table: its name and type.
 */
public class ColumnSpec {
  private final String name;
  private final int type;

  public ColumnSpec(String name, int type)
  {
    this.name = name;
    this.type = type;
  }

  /** The column name. */
  public String getName()
  {
    return name;
  }

  /** The java.sql.Types code. */
  public int getType()
  {
    return type;
  }
}
