package SelneNor;

/**
 * A store of named entries and links.
 */
public abstract class MemoryStore {

   /** Adds an entry. */
   public abstract void add(StoreEntry entry);

   /** The entry names. */
   public abstract String[] getNames();

   /** Removes the entry of the name. */
   public abstract void remove(String name);

   /** The entry of the name, null if none. */
   public abstract StoreEntry find(String name);

   /** The link names. */
   public abstract String[] getLinkNames() throws Exception;

   /** Adds a link. */
   public abstract void addLink(StoreLink link);

   /** Removes the link of the name. */
   public abstract void removeLink(String name);

   /** The link of the name, null if none. */
   public abstract StoreLink findLink(String name);
}
