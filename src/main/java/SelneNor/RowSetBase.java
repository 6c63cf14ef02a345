package SelneNor;

/**
 * A result set read from a result reader: checks that the reader fits, then reads the result as
 * one item.
 */
public abstract class RowSetBase extends MetaResult {
  private final Session session;
  private final String resultKey;
  private final Criteria criteria;
  private final boolean metadataOnly;
  private final boolean scalar;
  private final Scope scope;
  private final ContextInfo context;
  private final java.util.List<Column> columns = new java.util.ArrayList<Column>();

  protected RowSetBase(Session session, String resultKey, Criteria criteria, boolean metadataOnly, boolean scalar, Scope scope, ContextInfo context)
  {
    this.session = session;
    this.resultKey = resultKey;
    this.criteria = criteria;
    this.metadataOnly = metadataOnly;
    this.scalar = scalar;
    this.scope = scope;
    this.context = context;
  }

  /** A result set of the same kind for a nested result. */
  protected abstract MetaResult createChild(Session session, String resultkey, Criteria criteria, boolean metadataOnly, Scope varscope, ContextInfo contextinfo);

  /** True when the reader has the shape this result set reads. */
  protected abstract boolean acceptsRequest(ResultReader reader) throws Exception;

  /** Reads the result as one item. */
  protected abstract SortedItem readResult(ResultReader reader) throws Exception;

  /** The context the result set is read in. */
  protected ContextInfo getContext()
  {
    return context;
  }

  /** Gets ready to read. */
  protected void prepare() throws Exception
  {
  }

  /** The column fetched at the index, null if none. */
  protected Column fetchColumn(int index, int type) throws Exception
  {
    return index >= 0 && index < columns.size() ? columns.get(index) : null;
  }

  @Override
  public Column getResult(int start, int end)
  {
    return start >= 0 && start < columns.size() ? columns.get(start) : null;
  }
}
