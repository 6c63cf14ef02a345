package SelneNor;

/**
 * The token scope of the request being served; null when there is none.
 */
class RequestScope
{
	private static final ThreadLocal<String> scope = new ThreadLocal<String>();

	static String getScope()
	{
		return scope.get();
	}

	static void setScope(String value)
	{
		scope.set(value);
	}
}
