package SelneNor;

/**
 * An {@link XmlReader} that is given its feed text through setInput.
 */
class FeedParser extends XmlReader
{
	/**
	 * Parses the feed text.
	 */
	void setInput(String feed) throws RegistryException
	{
		parse(feed);
	}
}
