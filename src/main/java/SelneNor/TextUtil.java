package SelneNor;

/**
 * Text helpers.
 */
class TextUtil
{
	/**
	 * True when both are null or both hold the same text.
	 */
	static boolean equalsValue(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
