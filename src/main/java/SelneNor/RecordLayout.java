package SelneNor;

import java.nio.ByteBuffer;

/**
 * A record mapped on a byte buffer: its flags and its fields by index.
 */
class RecordLayout
{
	private ByteBuffer buffer;
	private int flags;
	private Object[] fields = new Object[1];

	/**
	 * A zeroed buffer of size bytes.
	 */
	ByteBuffer allocate(long size)
	{
		return ByteBuffer.allocate((int) size);
	}

	void setBuffer(ByteBuffer buffer)
	{
		this.buffer = buffer;
	}

	void setFlags(int flags)
	{
		this.flags = flags;
	}

	void setField(Object value, int index)
	{
		if (index >= fields.length)
		{
			fields = java.util.Arrays.copyOf(fields, index + 1);
		}
		fields[index] = value;
	}

	Object getField(int index)
	{
		return index < fields.length ? fields[index] : null;
	}
}
