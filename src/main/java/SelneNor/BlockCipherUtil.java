package SelneNor;

/**
 * The name the keyed block cipher gives to {@link RoundCipher}; transform is its forward
 * direction.
 */
class BlockCipherUtil extends RoundCipher
{
	/**
	 * Encrypts the 8-byte block in place.
	 */
	static void transform(byte[] block, int[] key, int rounds)
	{
		encryptBlock(block, key, rounds);
	}
}
