package SelneNor;

/**
 * A named link of a MemoryStore.
 */
public interface StoreLink {

   /** The link name. */
   String getName();
}
