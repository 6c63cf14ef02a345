package SelneNor;

/**
 * Collects written bytes and hands them to the listener in chunks of the buffer size, and the
 * rest on flush. The transform argument is kept; with none the bytes pass unchanged.
 */
class BlockEncoder
{
	private Object transform;
	private int blockSize;
	private EncodedDataListener listener;
	private byte[] chunk;
	private int count = 0;

	BlockEncoder(Object transform, int blockSize, EncodedDataListener listener, int bufferSize)
	{
		this.transform = transform;
		this.blockSize = blockSize;
		this.listener = listener;
		this.chunk = new byte[bufferSize > 0 ? bufferSize : 4096];
	}

	void write(int b)
	{
		chunk[count++] = (byte) b;
		if (count == chunk.length)
		{
			flush();
		}
	}

	/**
	 * Hands the collected bytes to the listener.
	 */
	void flush()
	{
		if (count > 0)
		{
			listener.forwardBytes(chunk, 0, count);
			count = 0;
		}
	}
}
