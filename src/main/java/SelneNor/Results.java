package SelneNor;

/**
 * Shared result items.
 */
public final class Results {

  /** The item of an empty result. */
  public static final SortedItem EMPTY = new SortedItem(null);

  private Results()
  {
  }
}
