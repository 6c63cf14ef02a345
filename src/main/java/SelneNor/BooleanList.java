package SelneNor;

class BooleanList extends ValueList
{

  public boolean getBoolean(int index)
  {
    // Unboxes the Boolean stored at index; each stored value must be a Boolean.
    return ((Boolean)values.get(index)).booleanValue();
  }

}
