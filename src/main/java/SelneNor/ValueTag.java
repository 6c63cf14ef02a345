/*
 * ValueTagBase subclass that only forwards its TagContext to the base constructor.
 */
package SelneNor;

class ValueTag extends ValueTagBase {
  
  public ValueTag(TagContext p)
  {
    super(p);
    
  }
  
}
