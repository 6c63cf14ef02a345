package SelneNor;

/**
 * Base of the data streams: a state code, a queue of pending input bytes and a count of the
 * bytes written out.
 */
abstract class BaseDataStream
{
	protected int state;
	protected ByteQueue buffer;
	protected long bytesWritten;

	/**
	 * Empties the queue and resets the byte count.
	 */
	void init()
	{
		if (buffer != null)
		{
			buffer.clear();
		}
		bytesWritten = 0;
	}

	/**
	 * True when no input byte is queued.
	 */
	boolean isEmpty()
	{
		return buffer == null || buffer.isEmpty();
	}

	/**
	 * Takes the next queued byte (0-255), or -1 when the queue is empty.
	 */
	int read()
	{
		Byte b = buffer == null ? null : buffer.poll();
		return b == null ? -1 : (b & 0xff);
	}

	public abstract int encode(byte[] data, int off, int len) throws ProcessingException;

	public abstract void setOutput(ByteSink output);
}
