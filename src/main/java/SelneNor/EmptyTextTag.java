/*
 * Tag whose text is always empty; output calls emit with a null array only when enabled, then
 * always writes its children.
 */
package SelneNor;

public class EmptyTextTag extends BaseTag implements TextProvider {


  @Override
  public void writeOutput(NodeCursor cursor) throws RegistryException
  {
    if (OperatingSystemUtil.isEnabled())
      OperatingSystemUtil.emit(cursor, (String[]) null);
    writeChildren(cursor);
  }
  
  @Override
  public String getText(){
    return "";
  }

}
