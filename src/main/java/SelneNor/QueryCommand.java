package SelneNor;

import java.util.Vector;

/**
 * Reads saved feeds of a node: in READ_MODE from DISK_SOURCE, the feeds saved under path. This
 * code base saves no feeds to disk, so a read finds none.
 */
class QueryCommand
{
	static final int READ_MODE = 1;
	static final int DISK_SOURCE = 1;

	String node;
	String query;
	String path;
	int mode;
	int source;
	private Vector feeds;

	QueryCommand(String node, String query)
	{
		this.node = node;
		this.query = query;
	}

	/**
	 * Reads the feeds; none are saved, so the result is empty.
	 */
	void execute(ConnectionContext context) throws RegistryException
	{
		feeds = new Vector();
	}

	/**
	 * The feeds read by execute, each an RssData; null before execute.
	 */
	Vector getFeeds()
	{
		return feeds;
	}
}
