package SelneNor;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * Collects BER-encoded bytes.
 */
class EncodeBuffer
{
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	void write(byte[] data)
	{
		out.writeBytes(data);
	}

	/**
	 * Writes an INTEGER element with the given tag: the value in the fewest two's-complement bytes.
	 */
	void writeInteger(int value, int tag)
	{
		writeElement(tag, BigInteger.valueOf(value).toByteArray());
	}

	/**
	 * Replaces the bytes collected so far by one element with the given tag that holds them.
	 */
	void wrap(int tag)
	{
		byte[] inner = out.toByteArray();
		out.reset();
		writeElement(tag, inner);
	}

	byte[] getEncoded()
	{
		return out.toByteArray();
	}

	private void writeElement(int tag, byte[] content)
	{
		out.write(tag);
		int len = content.length;
		if (len < 0x80)
		{
			out.write(len);
		}
		else
		{
			byte[] lenBytes = BigInteger.valueOf(len).toByteArray();
			int skip = lenBytes[0] == 0 ? 1 : 0;
			out.write(0x80 | (lenBytes.length - skip));
			out.write(lenBytes, skip, lenBytes.length - skip);
		}
		out.writeBytes(content);
	}
}
