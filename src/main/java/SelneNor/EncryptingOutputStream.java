/*
 * OutputStream adapter that passes each single byte and each array slice written to it on to a
 * CipherStream.
 */
package SelneNor;

import java.io.IOException;
import java.io.OutputStream;

class EncryptingOutputStream extends OutputStream {

   private CipherStream cipherStream = null;


   EncryptingOutputStream(CipherStream cs) {
      this.cipherStream = cs;
   }

   public void write(int b) throws IOException {
      this.cipherStream.writeByte(b);
   }

   public void write(byte[] text, int off, int len) {
      this.cipherStream.write(text, off, len);
   }
}
