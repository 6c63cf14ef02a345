package SelneNor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES transform run by javax.crypto. Mode codes: 1 CBC, 2 ECB, 3 OFB, 4 CFB (with the feedback
 * size in bits); padding 1 is none, any other PKCS#5.
 */
class AesEncryptTransform implements CryptoTransform
{
	private Cipher cipher;
	private boolean padded;

	AesEncryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) throws CryptoException
	{
		this(key, iv, mode, padding, feedbackSize, Cipher.ENCRYPT_MODE);
	}

	/**
	 * Builds the transform for the direction, Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
	 */
	AesEncryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedbackSize, int direction) throws CryptoException
	{
		String name;
		switch (mode)
		{
			case 1: name = "CBC"; break;
			case 2: name = "ECB"; break;
			case 3: name = "OFB" + feedbackSize; break;
			case 4: name = "CFB" + feedbackSize; break;
			default: throw new CryptoException("Unsupported cipher mode: " + mode);
		}
		this.padded = padding != 1;
		try
		{
			this.cipher = Cipher.getInstance("AES/" + name + "/" + (padding == 1 ? "NoPadding" : "PKCS5Padding"));
			if (mode == 2)
			{
				this.cipher.init(direction, new SecretKeySpec(key, "AES"));
			}
			else
			{
				this.cipher.init(direction, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			}
		}
		catch (Exception ex)
		{
			throw new CryptoException(ex.getMessage(), ex);
		}
	}

	@Override
	public int transformBlock(byte[] input, int inOff, int len, byte[] output, int outOff) throws Exception
	{
		// With padding the data is whole, so the padded block is written, or taken off, here.
		return this.padded ? this.cipher.doFinal(input, inOff, len, output, outOff) : this.cipher.update(input, inOff, len, output, outOff);
	}
}
