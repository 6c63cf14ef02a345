package SelneNor;

/**
 * An element that holds raw content bytes under its tag.
 */
class ContentElement extends Asn1Element
{
	private ElementType type;

	public ContentElement()
	{
	}

	public ContentElement(ElementType type)
	{
		this.type = type;
	}

	@Override
	public void encode(EncodeBuffer out) throws CodedException
	{
		EncodeBuffer local = new EncodeBuffer();
		if (content != null)
		{
			local.write(content);
		}
		local.wrap(tag);
		out.write(local.getEncoded());
	}
}
