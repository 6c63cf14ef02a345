package SelneNor;

/**
 * Told when entries are added to or removed from a store.
 */
public interface EntryRegistry {

   /** An entry of the name was added. */
   void register(String name, Object value);

   /** The entry of the name was removed. */
   void unregister(String name);
}
