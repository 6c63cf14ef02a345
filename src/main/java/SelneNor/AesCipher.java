/*
 * Configures a symmetric algorithm with a 128-bit block and a default 256-bit key. It hands out
 * encrypt and decrypt transforms built from the mode, padding and feedback size that are current
 * when each transform is created.
 */
package SelneNor;

public class AesCipher extends SymmetricAlgorithm
{
	public AesCipher()
	{
		this.legalKeySizes = new KeySizes[] { new KeySizes(128, 256, 64) };

		this.legalBlockSizes = new KeySizes[] { new KeySizes(128, 128, 0) };

		this.blockSize = 128;
		this.feedbackSize = 128;
		this.keySize = 256;

		this.mode = 1;
		this.padding = 1;
	}

        @Override
	public void generateKey() throws CryptoException
	{
		// keySize is in bits, so the default of 256 gives 256 / 8 = 32 random bytes, which are
		// passed to setKey.
		setKey(RandomBytes.generate(this.keySize / 8));
	}

        @Override
	public void generateIv() throws CryptoException
	{
		// The IV is one block long: 128 / 8 = 16 random bytes.
		setIv(RandomBytes.generate(this.blockSize / 8));
	}

        @Override
	public CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException
	{
		// mode 7 uses a transform that takes no IV
		if (this.mode == 7)
		{
			return new KeyOnlyTransform(key, false);
		}
		// Any other mode gets a transform that also receives the IV, mode, padding and feedback
		// size as they stand now, so set those before calling this.
		return new AesEncryptTransform(key, iv, this.mode, this.padding, this.feedbackSize);
	}

        @Override
	public CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException
	{
		if (this.mode == 7)
		{
			// The only difference from createEncryptor is the true flag passed here, against false
			// there.
			return new KeyOnlyTransform(key, true);
		}
		return new AesDecryptTransform(key, iv, this.mode, this.padding, this.feedbackSize);
	}
}
