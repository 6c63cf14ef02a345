package SelneNor;

import java.util.zip.Deflater;

/**
 * {@link DeflateEngine} run by java.util.zip.Deflater with no zlib wrapper; a flush is a
 * SYNC_FLUSH.
 */
class DefaultDeflateEngine implements DeflateEngine
{
	private Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	private boolean flushing = false;
	private boolean flushed = false;

	@Override
	public void setInput(byte[] input, int off, int len)
	{
		deflater.setInput(input, off, len);
	}

	@Override
	public boolean needsInput()
	{
		return deflater.needsInput();
	}

	@Override
	public int deflate(byte[] out, int off, int len)
	{
		if (flushing)
		{
			int n = deflater.deflate(out, off, len, Deflater.SYNC_FLUSH);
			// Output that does not fill the space means the flush is complete.
			if (n < len)
			{
				flushing = false;
				flushed = true;
			}
			return n;
		}
		return deflater.deflate(out, off, len, Deflater.NO_FLUSH);
	}

	@Override
	public void flush()
	{
		flushing = true;
		flushed = false;
	}

	@Override
	public boolean isFlushed()
	{
		return flushed;
	}

	@Override
	public int readPending(byte[] out, int off, int len)
	{
		return 0;
	}

	@Override
	public void finish()
	{
		deflater.finish();
	}

	@Override
	public boolean isFinished()
	{
		return deflater.finished();
	}
}
