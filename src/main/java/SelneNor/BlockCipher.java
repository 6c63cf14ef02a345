package SelneNor;

/**
 * A symmetric block cipher: its sizes in bits, its mode and padding codes (1 CBC, 2 ECB, 3 OFB,
 * 4 CFB; padding 1 none), its key and IV, and the transforms it builds.
 */
public abstract class BlockCipher
{
	protected KeySizes[] legalKeySizes;
	protected KeySizes[] legalBlockSizes;
	protected int blockSize;
	protected int feedbackSize;
	protected int keySize;
	protected int mode;
	protected int padding;
	protected byte[] key;
	protected byte[] iv;

	/**
	 * Keeps the key.
	 */
	public void setKey(byte[] key) throws CryptoException
	{
		this.key = key;
	}

	/**
	 * Keeps the IV.
	 */
	public void setIv(byte[] iv) throws CryptoException
	{
		this.iv = iv;
	}

	public abstract void generateKey() throws CryptoException;

	public abstract void generateIv() throws CryptoException;

	public abstract CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException;

	public abstract CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException;
}
