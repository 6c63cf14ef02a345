package SelneNor;

/**
 * Token helpers.
 */
class TokenUtil
{
	/**
	 * The scope URL-encoded for a path segment; "" for no scope.
	 */
	static String encodeScope(String scope)
	{
		return OperatingSystemUtil.isEmpty(scope) ? "" : UrlUtils.encode(scope);
	}
}
