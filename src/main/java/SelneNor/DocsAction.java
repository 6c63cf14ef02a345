package SelneNor;

/**
 * A {@link DocsCall} that works on one document, named by resource id ("type:id") or by title.
 */
public class DocsAction extends DocsCall
{
	protected NodeCursor currentItem;

	/**
	 * The resource id ("type:id") of the document: the item's id when it has one, else the id of
	 * the document whose title is name, read from the documents feed.
	 */
	protected String resolveDocumentId(NodeCursor item, String name, boolean folder) throws RegistryException
	{
		String id = item.getText("id");
		if (!OperatingSystemUtil.isEmpty(id))
		{
			return id;
		}
		String url = feedBaseUrl + (folder ? "/-/folder" : "") + "?title=" + OperatingSystemUtil.urlEncode(name) + "&title-exact=true";
		XmlReader feed = new XmlReader();
		feed.parse(sendRequest(GET, null, authenticate(item, DEFAULT_SERVICE), url, "3.0"));
		String resourceId = feed.getValue("/feed/entry/gd:resourceId", null);
		if (OperatingSystemUtil.isEmpty(resourceId))
		{
			throw ErrorFactory.create("DocsException", "No document is named '" + name + "'.");
		}
		return resourceId;
	}
}
