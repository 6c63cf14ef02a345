package SelneNor;

/**
 * Builds block ciphers by name and sets their mode.
 */
class CipherFactory
{
	/**
	 * Returns a new cipher for the name; "aes" is the one known name.
	 */
	static BlockCipher getCipher(String name) throws CryptoException
	{
		if ("aes".equalsIgnoreCase(name))
		{
			return new AesCipher();
		}
		throw new CryptoException("Unknown cipher: " + name);
	}

	/**
	 * Sets the mode code of the cipher.
	 */
	static void setMode(BlockCipher cipher, int mode) throws CryptoException
	{
		cipher.mode = mode;
	}
}
