package SelneNor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A {@link DocsCall} that reads a feed and emits its entries.
 */
public class GoogleCommand extends DocsCall
{
	protected NodeCursor input;
	protected Object service;
	protected FeedParser parser;

	/**
	 * The Authorization header for the service; the cursor becomes the running one.
	 */
	protected String getOption(NodeCursor c, String serviceName) throws RegistryException
	{
		return authenticate(c, serviceName);
	}

	/**
	 * Sends the request (a GET without a body, else a POST) and returns the feed text.
	 */
	protected String requestFeed(Object service, String body, String auth, String url, String version) throws RegistryException
	{
		return sendRequest(body == null ? GET : POST, body, auth, url, version);
	}

	/**
	 * Emits the parsed feed's entries from index start on (the root when it is an entry): each
	 * child element's text under its name, one row an entry.
	 */
	protected void processFeed(NodeCursor c, int start, boolean withEmpty) throws RegistryException
	{
		Element root = parser.document.getDocumentElement();
		int index = 0;
		for (Node n = "entry".equals(root.getTagName()) ? root : root.getFirstChild(); n != null; n = n == root ? null : n.getNextSibling())
		{
			if (!(n instanceof Element) || !"entry".equals(((Element) n).getTagName()) || index++ < start)
			{
				continue;
			}
			for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling())
			{
				String text = f.getTextContent();
				if (f instanceof Element && (withEmpty || !OperatingSystemUtil.isEmpty(text)))
				{
					c.setText(((Element) f).getTagName(), text);
				}
			}
			c.clear();
		}
	}
}
