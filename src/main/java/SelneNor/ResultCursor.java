package SelneNor;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates over the items a search found.
 */
public class ResultCursor implements Iterator<RssItem> {

    private final Iterator<RssItem> items;

    public ResultCursor(List<RssItem> items) {
        this.items = items.iterator();
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public RssItem next() {
        return items.next();
    }
}
