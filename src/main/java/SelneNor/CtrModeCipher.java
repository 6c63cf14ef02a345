/*
 * Counter-mode keystream over an AES encryptor: each 16-byte keystream block is the block engine's
 * output for a 16-byte counter, which then advances. encryptRange XORs the keystream into the data
 * in place. The counter persists across calls, so successive calls continue one keystream rather
 * than restarting it.
 */
package SelneNor;

import java.io.IOException;

class CtrModeCipher {

   BlockCipher cipher = null;
   BlockTransform blockEngine = null;
   byte[] counter = new byte[16];
   int blockSize = 16;


   public CtrModeCipher(byte[] keyBytes) throws CryptoException {
      this.cipher = CipherFactory.getCipher("aes");
      CipherFactory.setMode(this.cipher, 2);
      this.blockEngine = this.cipher.createEncryptor(keyBytes, new byte[this.blockSize]);

      int i;
      for(i = 1; i < this.counter.length; ++i) {
         this.counter[i] = 0;
      }

      // Starts the counter at 1 in byte 0, which is its least significant byte.
      this.counter[0] = 1;
   }

   public int getBlockSize() {
      return this.blockSize;
   }

   private void incrementCounter() {
      // Adds one with carry from byte 0 upward, so leading bytes 255, 0 become 0, 1.
      for(int i = 0; i < this.counter.length; ++i) {
         this.counter[i] = (byte)(this.counter[i] + 1 & 255);
         if(this.counter[i] != 0) {
            return;
         }
      }

   }

   public byte[] nextKeystreamBlock() throws Exception {
      byte[] cipherTextFragment = new byte[this.counter.length];
      this.blockEngine.transformBlock(this.counter, 0, 16, cipherTextFragment, 0);
      this.incrementCounter();
      return cipherTextFragment;
   }

   public void encrypt(byte[] data) throws IOException {
      this.encryptRange(data, 0, data.length);
   }

   public void encryptRange(byte[] data, int offset, int size) throws IOException {
      // Only whole 16-byte blocks are accepted; a size of 0 passes and changes nothing.
      if(size % this.blockSize != 0) {
         throw new IOException("EncryptData: Block size mismatch.");
      } else {
         try {
            while(size > 0) {
               byte[] keystream = this.nextKeystreamBlock();

               for(int j = 0; j < keystream.length; ++j) {
                  data[offset + j] ^= keystream[j];
               }

               offset += this.blockSize;
               size -= this.blockSize;
            }

         } catch (Exception ex) {
            throw new IOException("EncryptData: Unable to encrypt data.");
         }
      }
   }
}
