package SelneNor;

import java.util.Arrays;

/**
 * A BER tag-length-value element. Decoding reads the tag and the length (short or long form),
 * keeps the content bytes and calls {@link #decode()} to read the value from them.
 */
abstract class Asn1Element implements Asn1Item
{
	int tag;
	int length;
	byte[] content;
	boolean decoded;

	void setTag(int tag)
	{
		this.tag = tag;
	}

	public abstract void encode(EncodeBuffer out) throws CodedException;

	/**
	 * Reads the value from the content bytes; this base reads nothing.
	 */
	protected void decode()
	{
	}

	/**
	 * Decodes the element that starts at start and returns the offset after it. When the buffer
	 * does not hold the whole element yet, decoded stays false and start is returned.
	 */
	int decodeFrom(byte[] buffer, int start)
	{
		decoded = false;
		if (start + 2 > buffer.length)
		{
			return start;
		}
		int pos = start;
		int t = buffer[pos++] & 0xff;
		int len = buffer[pos++] & 0xff;
		if (len > 0x80)
		{
			int n = len & 0x7f;
			if (pos + n > buffer.length)
			{
				return start;
			}
			len = 0;
			for (int i = 0; i < n; i++)
			{
				len = (len << 8) | (buffer[pos++] & 0xff);
			}
		}
		tag = t;
		length = len;
		int end = decodeContent(buffer, pos);
		return decoded ? end : start;
	}

	/**
	 * Takes length content bytes from start, decodes them and returns the offset after them.
	 */
	protected int decodeContent(byte[] buffer, int start)
	{
		if (start + length > buffer.length)
		{
			return start;
		}
		content = Arrays.copyOfRange(buffer, start, start + length);
		decode();
		return decodeEnd(buffer, start + length);
	}

	/**
	 * Marks the element decoded and returns the offset after it.
	 */
	protected int decodeEnd(byte[] buffer, int start)
	{
		decoded = true;
		return start;
	}
}
