package SelneNor;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers.
 */
class Bytes
{
	/**
	 * The UTF-8 bytes of the text.
	 */
	static byte[] fromString(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
