package SelneNor;

/**
 * A named entry of a MemoryStore.
 */
public interface StoreEntry {

   /** The entry name. */
   String getName();

   /** The entry value. */
   Object getValue();
}
