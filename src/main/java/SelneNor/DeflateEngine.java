package SelneNor;

import java.io.IOException;

/**
 * A raw deflate (RFC 1951) compressor fed in pieces.
 */
interface DeflateEngine
{
	void setInput(byte[] input, int off, int len);

	boolean needsInput();

	/**
	 * Writes compressed bytes into out and returns their count.
	 */
	int deflate(byte[] out, int off, int len) throws IOException;

	/**
	 * Starts a flush: the next deflate calls write out all input given so far.
	 */
	void flush();

	/**
	 * True once a flush has written out all input given so far.
	 */
	boolean isFlushed();

	/**
	 * Copies bytes still held after a flush into out and returns their count (0 or more).
	 */
	int readPending(byte[] out, int off, int len);

	/**
	 * Ends the input: the next deflate calls write out the rest and the final block.
	 */
	void finish();

	boolean isFinished();
}
