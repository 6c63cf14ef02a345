package SelneNor;

/**
 * Base of the hash algorithms: the hash size in bits and the last hash value.
 */
public abstract class HashAlgorithm
{
	protected int hashSize;
	protected byte[] hashValue;

	/**
	 * Starts a new message.
	 */
	public abstract void initialize();

	/**
	 * Adds len bytes of data from off to the message.
	 */
	protected abstract void hashCore(byte[] data, int off, int len);

	/**
	 * Completes the message and returns the hash.
	 */
	protected abstract byte[] hashFinal();
}
