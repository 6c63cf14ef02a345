/*
 * Splits a memory store in two: LocalEntry items go to its own list, and everything else,
 * including all links, goes to an inner lock-guarded list store. When the first local entry's
 * value is an EntryRegistry, non-internal additions and every removal are mirrored into it by
 * name. Name listings put local names first and delegated ones after them, while lookups try the
 * delegate before the local list. Only the inner store synchronizes; the outer list has no locking
 * of its own.
 */
package SelneNor;

import java.util.ArrayList;

/**
 * A MemoryStore that keeps LocalEntry items itself and hands everything
 * else to a synchronized store.
 */
final class CompositeSource extends MemoryStore {
    /**
     * Local entries. Index 0 matters, because only its value is checked for being an
     * EntryRegistry.
     */
    private final ArrayList<StoreEntry> entries = new ArrayList<StoreEntry>();
    private final MemoryStore delegate = new SynchronizedStore();
    
    @Override
	public void add(StoreEntry item) {
        // Local entries are kept only here. They are never registered or passed to the delegate,
        // so remove(name) does not drop them.
        if (item instanceof LocalEntry) {
            entries.add(item);
            return;
        }
        
        // InternalEntry items reach the delegate but skip registry mirroring. With no local
        // entries, nothing is mirrored.
        if (entries.size() > 0 && !(item instanceof InternalEntry)) {
            StoreEntry node = entries.get(0);
            if (node.getValue() instanceof EntryRegistry) {
                ((EntryRegistry)node.getValue()).register(item.getName(), item.getValue());
            }
        }
        
        delegate.add(item);
    }
    
    @Override
	public String[] getNames() {
        // The result length is the local count plus the delegate count. For example, 2 local and 3
        // delegated names give 5 names: the local ones at 0 and 1, the delegated ones at 2 to 4.
        String[] names = delegate.getNames();
        String[] allItems = new String[names.length + entries.size()];
        
        for (int i = 0; i < entries.size(); i ++) {
            allItems[i] = entries.get(i).getName();
        }
        
        for (int i = entries.size(); i < allItems.length; i ++) {
            allItems[i] = names[i - entries.size()];
        }
        
        return allItems;
    }
    
    @Override
	public void remove(String schemaName) {
        // The registry is told to unregister whether or not the delegate holds that name.
        if (entries.size() > 0) {
            StoreEntry node = entries.get(0);
            if (node.getValue() instanceof EntryRegistry) {
                ((EntryRegistry)node.getValue()).unregister(schemaName);
            }
        }
        
        delegate.remove(schemaName);
    }
    
    @Override
	public StoreEntry find(String path) {
        // The delegate wins a name clash. A local entry with the same name (case-insensitive) is
        // reached only when the delegate returns null.
        StoreEntry node = delegate.find(path);
        if (node != null) return node;

        for (StoreEntry item : entries) {
            if (OsUtils.equalsIgnoreCase(item.getName(), path)) {
                return item;
            }
        }
        
        return null;
    }
    
    @Override
	public String[] getLinkNames() throws Exception {
        return delegate.getLinkNames();
    }
    
    @Override
	public void addLink(StoreLink link) {
        delegate.addLink(link);
    }
    
    @Override
	public void removeLink(String linkName) {
        delegate.removeLink(linkName);
    }
    
    @Override
	public StoreLink findLink(String linkName) {
        return delegate.findLink(linkName);
    }

    // inner classes
    class SynchronizedStore extends MemoryStore {
        /**
         * One monitor guards both lists, so entry and link operations serialize with each other.
         */
        private final Object lock = new Object();
        
        private final ArrayList<StoreEntry> vector = new ArrayList<StoreEntry>();
        private final ArrayList<StoreLink> links = new ArrayList<StoreLink>();

        @Override
		public void add(StoreEntry item) {
            synchronized (lock) {
                vector.add(item);
            }
        }
        
        @Override
		public String[] getNames() {
            synchronized (lock) {
                String[] names = new String[vector.size()];
                
                for (int i = 0; i < names.length; i ++) {
                    StoreEntry ni = vector.get(i);
                    names[i] = ni.getName();
                }
                
                return names;
            }
        }
        
        @Override
		public void remove(String schemaName) {
            synchronized (lock) {
                // Removes only the first case-insensitive match; a later duplicate stays.
                for (int i = 0; i < vector.size(); i ++) {
                    StoreEntry ni = vector.get(i);
                    if (OsUtils.equalsIgnoreCase(schemaName, ni.getName())) {
                        vector.remove(ni);
                        return;
                    }
                }
            }
        }
        
        @Override
		public StoreEntry find(String path) {
            synchronized (lock) {
                for (int i = 0; i < vector.size(); i ++) {
                    StoreEntry ni = vector.get(i);
                    if (OsUtils.equalsIgnoreCase(path, ni.getName())) {
                        return ni;
                    }
                }
                
                return null;
            }
        }
        
        @Override
		public String[] getLinkNames() throws Exception {
            synchronized (lock) {
                String[] names = new String[links.size()];
                for (int i = 0; i < names.length; i ++) {
                    StoreLink ni = links.get(i);
                    names[i] = ni.getName();
                }
                return names;
            }
        }

        @Override
		public void addLink(StoreLink link) {
            synchronized (lock) {
                links.add(link);
            }
        }
        
        @Override
		public void removeLink(String linkName) {
            StoreLink link = null;
            
            synchronized (lock) {
                for (int i = 0; i < links.size(); i ++) {
                    link = links.get(i);
                    // As with entries, only the first link whose name matches ignoring case is
                    // removed.
                    if (OsUtils.equalsIgnoreCase(linkName, link.getName())) {
                        links.remove(link);
                        return;
                    }
                }
            }
        }
        
        @Override
		public StoreLink findLink(String linkName) {
            synchronized (lock) {
                for (StoreLink link : links) {
                    if (OsUtils.equalsIgnoreCase(link.getName(), linkName)) {
                        return link;
                    }
                }
            }
            return null;
        }
    }
}
