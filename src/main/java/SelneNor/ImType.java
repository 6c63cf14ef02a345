package SelneNor;

/**
 * The protocol of a contact's instant messaging address.
 */
enum ImType
{
	GOOGLE_TALK,
	AIM,
	YAHOO,
	SKYPE,
	QQ,
	MSN,
	ICQ,
	JABBER;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static ImType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (ImType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown ImType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
