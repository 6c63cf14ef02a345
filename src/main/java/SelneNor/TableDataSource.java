/*
 * Adapts a SheetTable as a data source. The constructor builds a key codec from its key columns,
 * and a value codec and ColumnNameMapper from its value columns. The getters return these fixed
 * objects and the table itself.
 */
package SelneNor;

import java.util.List;

final class TableDataSource extends BaseDataSource
{

  private SheetTable source;
  private List<ColumnSpec> columns;
  private NameMapper nameMapper;
  private ColumnCodec keyCodec;
  private ColumnCodec valueCodec;

  public TableDataSource(SheetTable source, List<ColumnSpec> columns)
  {
    this.source = source;
    this.columns = columns;
    this.keyCodec = new ColumnCodec(source.getKeyColumns());
    this.valueCodec = new ColumnCodec(source.getValueColumns());
    this.nameMapper = new ColumnNameMapper(source.getValueColumns());
  }

  @Override
  public Source getSource()
  {
    return source;
  }

  @Override
  public NameMapper getNameMapper()
  {
    return nameMapper;
  }

  @Override
  public Codec getValueCodec()
  {
    return valueCodec;
  }

  @Override
  public Codec getKeyCodec()
  {
    return keyCodec;
  }

}
