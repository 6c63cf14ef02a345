package SelneNor;

/**
 * A data source over a keyed table: the table, its name mapper and its codecs.
 */
public abstract class BaseDataSource implements DataSource {

  /** The table. */
  public abstract Source getSource();

  /** Maps value column names to positions. */
  public abstract NameMapper getNameMapper();

  /** The codec of the value columns. */
  public abstract Codec getValueCodec();

  /** The codec of the key columns. */
  public abstract Codec getKeyCodec();
}
