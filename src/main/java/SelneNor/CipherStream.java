package SelneNor;

import java.io.IOException;

/**
 * A stream that passes the bytes written to it through a cipher.
 */
interface CipherStream
{
	void writeByte(int b) throws IOException;

	void write(byte[] data, int off, int len);
}
