package SelneNor;

/**
 * The form of a contact's extended property: a value attribute, or XML content.
 */
enum ExtendedPropertyType
{
	KEYVALUEPAIR,
	XMLBLOB;

	/** The form used when none is given. */
	static final ExtendedPropertyType DEFAULT = KEYVALUEPAIR;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static ExtendedPropertyType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (ExtendedPropertyType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown ExtendedPropertyType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
