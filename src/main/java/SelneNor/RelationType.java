package SelneNor;

/**
 * The kind of a contact's relation.
 */
enum RelationType
{
	SPOUSE,
	CHILD,
	FATHER,
	MOTHER,
	PARENT,
	BROTHER,
	SISTER,
	FRIEND,
	RELATIVE,
	PARTNER,
	DOMESTIC_PARTNER,
	MANAGER,
	ASSISTANT,
	REFERRED_BY;

	/**
	 * The value with the given name (case-insensitive; '-' and '_' are ignored).
	 */
	static RelationType parse(String s)
	{
		String key = s.replace("-", "").replace("_", "").toUpperCase();
		for (RelationType v : values())
		{
			if (v.name().replace("_", "").equals(key))
			{
				return v;
			}
		}
		throw new IllegalArgumentException("Unknown RelationType: " + s);
	}

	/**
	 * The value as a GData rel, lower case.
	 */
	String rel()
	{
		return name().toLowerCase().replace('_', '-');
	}
}
