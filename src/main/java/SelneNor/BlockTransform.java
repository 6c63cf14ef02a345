package SelneNor;

/**
 * Transforms whole blocks of data with a cipher set up for one direction.
 */
public interface BlockTransform
{
	/**
	 * Transforms len bytes of input from inOff into output at outOff and returns the number of
	 * bytes written.
	 */
	int transformBlock(byte[] input, int inOff, int len, byte[] output, int outOff) throws Exception;
}
