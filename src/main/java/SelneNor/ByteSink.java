package SelneNor;

/**
 * Receives output bytes.
 */
interface ByteSink
{
	void write(byte[] data, int off, int len) throws Exception;
}
