package SelneNor;

/**
 * Receives the bytes an encoder produces.
 */
interface EncodedDataListener
{
	void forwardBytes(byte[] data, int off, int len);
}
