package SelneNor;

import java.nio.charset.StandardCharsets;

/**
 * Text and charset helpers.
 */
class CharsetUtils
{
	/**
	 * True for null, empty or whitespace-only text.
	 */
	static boolean isBlank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	/**
	 * The UTF-8 bytes of the text.
	 */
	static byte[] toBytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
