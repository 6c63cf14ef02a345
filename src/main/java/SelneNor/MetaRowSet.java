/*
 * readResult stores the only column, fetched by its reported type, in the result field. It returns
 * the first row wrapped with the context descriptor, or Results.EMPTY when the reader has no rows.
 * getResult then returns that stored column whatever range is asked for. execute only calls
 * prepare, and createChild builds another MetaRowSet from the same arguments.
 */
package SelneNor;

/**
 * Row set over a result with one column and at most one row.
 */
public class MetaRowSet extends RowSetBase {

  MetaRowSet(Session session, String resultKey, Criteria criteria,
          boolean metadataOnly, Scope varscope, ContextInfo contextinfo)
  {
    super(session, resultKey, criteria, metadataOnly, true,
            varscope, contextinfo);
  }

  @Override
  protected MetaResult createChild(Session session, String resultkey, Criteria criteria,
          boolean metadataOnly, Scope varscope, ContextInfo contextinfo)
  {
    return new MetaRowSet(session, resultkey, criteria, metadataOnly, varscope, contextinfo);
  }

  @Override
  protected boolean acceptsRequest(ResultReader reader) throws Exception
  {
    return (reader.getColumnCount() == 1 && reader.getRowCount() <= 1);
  }

  private Column result;

  @Override
  protected SortedItem readResult(ResultReader reader) throws Exception
  {
    int type = reader.getColumns()[0].getType();
    result = fetchColumn(0, type);
    return reader.hasRows() ? new ItemWrapper(reader.readRange(0, type), type, getContext().getDescriptor()) : Results.EMPTY;
  }

  @Override
  public void execute(ItemKey itemkey) throws Exception
  {
    prepare();
  }
  
  @Override
  public Column getResult(int start, int end)
  {
    // Before readResult has run, result is null and the base class supplies the column.
    return result != null ? result : super.getResult(start, end);
  }

}
