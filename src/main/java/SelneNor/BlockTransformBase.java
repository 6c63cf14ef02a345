package SelneNor;

/**
 * Base of the block transforms: keeps the IV, the block sizes, the mode, padding and feedback
 * codes, and the working block that {@link #transform()} works on in place.
 */
abstract class BlockTransformBase
{
	protected byte[] iv;
	protected int inputBlockSize;
	protected int outputBlockSize;
	protected int mode;
	protected int padding;
	protected int feedbackSize;
	protected byte[] block;
	protected boolean canTransformMultipleBlocks;
	protected boolean canReuseTransform;

	BlockTransformBase(byte[] iv, int inputBlockSize, int outputBlockSize, int mode, int padding, int feedbackSize)
	{
		this.iv = iv;
		this.inputBlockSize = inputBlockSize;
		this.outputBlockSize = outputBlockSize;
		this.mode = mode;
		this.padding = padding;
		this.feedbackSize = feedbackSize;
		this.block = new byte[inputBlockSize];
	}

	/**
	 * Transforms the working block in place.
	 */
	protected abstract void transform() throws Exception;
}
