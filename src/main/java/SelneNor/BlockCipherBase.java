package SelneNor;

/**
 * A {@link BlockTransformBase} whose working block is named state and whose transform step is
 * {@link #processBlock()}.
 */
abstract class BlockCipherBase extends BlockTransformBase
{
	protected byte[] state;
	protected boolean encrypting;
	protected boolean ready;

	BlockCipherBase(byte[] iv, int inputBlockSize, int outputBlockSize, int mode, int padding, int feedbackSize)
	{
		super(iv, inputBlockSize, outputBlockSize, mode, padding, feedbackSize);
		this.state = this.block;
	}

	@Override
	protected void transform() throws Exception
	{
		processBlock();
	}

	/**
	 * Transforms the state block in place.
	 */
	protected abstract void processBlock() throws Exception;
}
