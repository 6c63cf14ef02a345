package SelneNor;

/**
 * A {@link DocsCall} of the Contacts feed, with the reader of its answer.
 */
public class ContactsAction extends DocsCall
{
	protected NodeCursor currentItem;
	protected XmlReader xmlReader;

	/**
	 * The contacts feed of the domain.
	 */
	protected String getDomainFeedUrl(String domain)
	{
		return "https://www.google.com/m8/feeds/contacts/" + OperatingSystemUtil.urlEncode(domain) + "/full";
	}

	/**
	 * Puts the attribute of the element at the path into out[0] (null when there is none).
	 */
	protected void readAttribute(String path, String attr, String[] out)
	{
		out[0] = xmlReader == null ? null : xmlReader.getValue(path, attr);
	}

	/**
	 * Drops the reader.
	 */
	protected void releaseXml()
	{
		xmlReader = null;
	}
}
