package SelneNor;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of bytes.
 */
class ByteQueue extends ArrayDeque<Byte>
{
}
