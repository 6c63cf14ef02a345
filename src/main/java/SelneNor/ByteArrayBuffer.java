package SelneNor;

import java.io.ByteArrayOutputStream;

/**
 * Growing byte buffer.
 */
class ByteArrayBuffer extends ByteArrayOutputStream
{
}
