package SelneNor;

import javax.crypto.Cipher;

/**
 * The decrypting direction of {@link AesEncryptTransform}.
 */
class AesDecryptTransform extends AesEncryptTransform
{
	AesDecryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) throws CryptoException
	{
		super(key, iv, mode, padding, feedbackSize, Cipher.DECRYPT_MODE);
	}
}
