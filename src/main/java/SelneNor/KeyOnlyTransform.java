package SelneNor;

import javax.crypto.Cipher;

/**
 * AES transform that takes a key and no IV (ECB, no padding).
 */
class KeyOnlyTransform extends AesEncryptTransform
{
	KeyOnlyTransform(byte[] key, boolean decrypt) throws CryptoException
	{
		super(key, null, 2, 1, 128, decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE);
	}
}
