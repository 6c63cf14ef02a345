package SelneNor;

import java.util.zip.Adler32;

/**
 * Adler-32 checksum (java.util.zip.Adler32) of the bytes given.
 */
class Adler32Checksum
{
	private Adler32 adler = new Adler32();

	void update(byte[] data, int off, int len)
	{
		adler.update(data, off, len);
	}

	/**
	 * The checksum as four big-endian bytes.
	 */
	byte[] toBytes()
	{
		long v = adler.getValue();
		return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
	}
}
