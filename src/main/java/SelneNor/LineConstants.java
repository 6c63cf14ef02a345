package SelneNor;

/**
 * Line ends of a header block.
 */
class LineConstants
{
	/** Ends one header line. */
	static final byte[] HEADER_LINE_END = { '\r', '\n' };

	/** Ends the last header line and the header block. */
	static final byte[] HEADER_BLOCK_END = { '\r', '\n', '\r', '\n' };
}
