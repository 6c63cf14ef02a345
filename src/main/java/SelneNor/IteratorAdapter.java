package SelneNor;

import java.util.Iterator;

class IteratorAdapter implements ItemEnumerator
{

  private Iterator iterator = null;
  private Object current = null;

  IteratorAdapter(Iterator iterator){
    this.iterator = iterator;
  }

  @Override
  public boolean advance(){
    // At the end, current keeps the last element returned.
    if(!iterator.hasNext()){
      return false;
    }
    current = iterator.next();
    return true;
  }

  @Override
  public Object getCurrent(){
    return current;
  }

  }
