package SelneNor;

/**
 * An exception type, despite its name.
 */
public class NamedNode extends SheetsException {

  /**
   * Creates the exception with no message.
   */
  public NamedNode()
  {
    super();
  }

  /**
   * Creates the exception with a message.
   */
  public NamedNode(String s)
  {
    super(s);
  }

}
