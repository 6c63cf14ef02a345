package SelneNor;

import java.util.Vector;

/**
 * Represents a saved feed call. A saved feed call reads either the in-memory cache or a saved feed
 * that is stored on the disk and replays its items.
 */
public class SavedFeedCall implements FeedCall {
    private String suffix = "";
    private String baseUrl = "";
    private String url;

    public SavedFeedCall(String url) {
        baseUrl = url;
    }

    @Override
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Replays the saved feed from the memory cache or from disk.
     */
    @Override
    public void replay(ConnectionContext context, boolean newRequest) throws RegistryException {
        // The suffix is appended on every replay, so a suffix set before this call changes which
        // cache entry is read.
        url = baseUrl + suffix;
        RssData feed = null;
        RssData master = null;
        Vector feeds;

        // The prefix may appear anywhere in the URL, since indexOf is used rather than startsWith.
        if (url.indexOf("rsbcache://local/mem/") != -1) {
            feeds = (Vector) context.memoryFeeds.get(url);
        } else if (url.indexOf("rsbcache://local/disk/") != -1) {
            // The remainder after the disk prefix is URL-decoded and used both as the query target
            // and the path.
            String urlTemp = url.substring("rsbcache://local/disk/".length());
            // Disk reads are resolved against the node on top of the location stack, which must
            // not be empty.
            String queryNode = (String) context.locationStack.peek();
            QueryCommand qCmd = new QueryCommand(queryNode,
                    UrlUtils.decode(urlTemp));
            qCmd.path = UrlUtils.decode(urlTemp);
            qCmd.mode = QueryCommand.READ_MODE;
            qCmd.source = QueryCommand.DISK_SOURCE;
            qCmd.execute(context);
            feeds = qCmd.getFeeds();
        } else {
            throw new RegistryException("rsb:saved_feed", 
                    "The URL specified '" + url 
                            + "', is not a valid Feedline saved feed URL.");
        }

        // A missing entry is an error, but an empty list is not: it replays nothing and leaves the
        // current item untouched.
        if (feeds != null) {
            if (feeds.size() > 0) {
                feed = context.getCurrentItem();
                master = context.getScratchItem();
                // Attributes of the first saved feed go straight into the current item instead of
                // being emitted.
                feed.copyAttrsFrom((RssData) feeds.get(0), true);

                // The first feed fills the current item; each further one is emitted as a separate item
                for (int i = 1; i < feeds.size(); i++) {
                    RssData otherFeed = (RssData) feeds.get(i);
                    // The scratch item is reused for every emission, so it is cleared first to
                    // keep attributes of the previous feed from leaking into the next.
                    master.clearAttr("*");
                    master.copyAttrsFrom(otherFeed, true);
                    context.emitItem(master);
                }
            }
        } else {
            throw new RegistryException("rsb:saved_feed", 
                    "The feed '" + url 
                            + "' is not one of the saved feeds.");
        }
    }

    /**
     * Info is not available for cached calls; always throws.
     */
    @Override
    public CallInfo getInfo(ConnectionContext context) 
        throws RegistryException {
        throw new RegistryException("info_not_available", 
                "Info is not available for cached calls.");
    }
}
