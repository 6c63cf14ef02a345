package SelneNor;

/**
 * String helpers.
 */
class StringUtil
{
	/**
	 * The characters from start up to end (exclusive).
	 */
	static String substring(String s, int start, int end)
	{
		return s.substring(start, end);
	}
}
