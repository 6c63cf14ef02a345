package SelneNor;

/**
 * XTEA rounds over one 8-byte block (two big-endian ints) with a 128-bit key held as four ints.
 */
class RoundCipher
{
	private static final int DELTA = 0x9E3779B9;

	/**
	 * Reads the 16 key bytes as four big-endian ints into out.
	 */
	static void expandKey(byte[] key, int[] out)
	{
		for (int i = 0; i < 4; i++)
		{
			out[i] = readInt(key, i * 4);
		}
	}

	/**
	 * Encrypts the 8-byte block in place with the given number of cycles.
	 */
	static void encryptBlock(byte[] block, int[] key, int rounds)
	{
		int v0 = readInt(block, 0);
		int v1 = readInt(block, 4);
		int sum = 0;
		for (int i = 0; i < rounds; i++)
		{
			v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
			sum += DELTA;
			v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + key[(sum >>> 11) & 3]);
		}
		writeInt(block, 0, v0);
		writeInt(block, 4, v1);
	}

	/**
	 * Decrypts the 8-byte block in place with the given number of cycles.
	 */
	static void decryptBlock(byte[] block, int[] key, int rounds)
	{
		int v0 = readInt(block, 0);
		int v1 = readInt(block, 4);
		int sum = DELTA * rounds;
		for (int i = 0; i < rounds; i++)
		{
			v1 -= (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + key[(sum >>> 11) & 3]);
			sum -= DELTA;
			v0 -= (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
		}
		writeInt(block, 0, v0);
		writeInt(block, 4, v1);
	}

	private static int readInt(byte[] b, int off)
	{
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	private static void writeInt(byte[] b, int off, int v)
	{
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}
