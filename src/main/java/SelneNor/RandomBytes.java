package SelneNor;

import java.security.SecureRandom;

/**
 * Source of random key and IV bytes.
 */
class RandomBytes
{
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Returns count bytes from a SecureRandom.
	 */
	static byte[] generate(int count)
	{
		byte[] bytes = new byte[count];
		random.nextBytes(bytes);
		return bytes;
	}
}
