package SelneNor;

/**
 * The token scope of the request being served.
 */
class RequestScope
{
	/**
	 * Null: this code base serves no scoped requests.
	 */
	static String getScope()
	{
		return null;
	}
}
