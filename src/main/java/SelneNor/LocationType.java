package SelneNor;

/**
 * The kind of a contact's e-mail address or postal address.
 */
enum LocationType
{
	HOME,
	WORK,
	OTHER;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static LocationType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (LocationType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown LocationType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
