package SelneNor;

/**
 * A result of a query over items.
 */
public abstract class MetaResult {

  /** Runs the query. */
  public abstract void execute(ItemKey itemkey) throws Exception;

  /** The result column over the given range. */
  public abstract Column getResult(int start, int end);
}
