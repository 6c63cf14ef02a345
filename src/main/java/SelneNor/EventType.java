package SelneNor;

/**
 * The kind of a contact's event.
 */
enum EventType
{
	ANNIVERSARY,
	OTHER;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static EventType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (EventType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown EventType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
