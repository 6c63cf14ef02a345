package SelneNor;

/**
 * The kind of a contact's phone number.
 */
enum PhoneType
{
	HOME,
	WORK,
	MOBILE,
	MAIN,
	HOME_FAX,
	WORK_FAX,
	PAGER,
	OTHER;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static PhoneType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (PhoneType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown PhoneType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
