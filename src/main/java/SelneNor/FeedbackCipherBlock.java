package SelneNor;

class FeedbackCipherBlock extends BlockTransformBase
{
	private int[] state = new int[4];
	private int    feedbackBits = 32;


	FeedbackCipherBlock(
		byte[] key,
		byte[] iv,
		int   eAlgorithm,
		int   dAlgorithm,
		int   feedbackBits,
		int   segmentSize)
	{
		super(iv, 8, 8, eAlgorithm, dAlgorithm, segmentSize);

		// The expanded key kept in state is reused by every call to transform.
		RoundCipher.expandKey(key, this.state);
		this.feedbackBits = feedbackBits;
		this.canTransformMultipleBlocks = true;
		this.canReuseTransform = true;
	}

        @Override
	protected void transform() throws Exception
	{
		// modes 3 and 4 run the forward direction, all others the reverse
		if ((this.mode == 4) || (this.mode == 3))
		{
			RoundCipher.encryptBlock(block, this.state, this.feedbackBits);
		}
		else
		{
			RoundCipher.decryptBlock(block, this.state, this.feedbackBits);
		}
	}
}
