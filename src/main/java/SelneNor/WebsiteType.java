package SelneNor;

/**
 * The kind of a contact's website.
 */
enum WebsiteType
{
	HOME_PAGE,
	BLOG,
	PROFILE,
	HOME,
	WORK,
	FTP,
	OTHER;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static WebsiteType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (WebsiteType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown WebsiteType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
