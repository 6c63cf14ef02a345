package SelneNor;

/**
 * A parsed feed response of an operation.
 */
class FeedDocument extends XmlReader
{
	private NodeCursor cursor;

	FeedDocument(NodeCursor cursor, String xml) throws RegistryException
	{
		this.cursor = cursor;
		parse(xml);
	}

	/**
	 * The name of the root element.
	 */
	String getRootName()
	{
		return document.getDocumentElement().getTagName();
	}
}
