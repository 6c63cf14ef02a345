/*
 * SHA-256 digest: input bytes collect in a 64-byte buffer, each full buffer is compressed into
 * eight 32-bit state words, and hashFinal pads the last block with the bit length and emits the
 * state as 32 big-endian bytes. The input length is counted in bits across lengthHigh and
 * lengthLow. initialize resets everything for a new message.
 */
package SelneNor;

public class Sha256Digest extends HashAlgorithm {

   public static final int[] ROUND_CONSTANTS;
   protected int[] hashState;
   private int bufferOffset;
   private byte[] buffer;
   private int lengthHigh;
   private int lengthLow;
   /**
    * Set by hashFinal once padding is done, so a second call does not pad again.
    */
   private boolean finished = false;
   /**
    * Set when the 64-bit bit count wraps; from then on hashCore absorbs no further bytes.
    */
   private boolean overflowed;


   public Sha256Digest() {
      this.bufferOffset = 0;
      this.buffer = new byte[64];
      this.lengthHigh = 0;
      this.lengthLow = 0;
      this.finished = false;
      this.overflowed = false;
      this.hashState = new int[8];
      this.hashSize = 256;
      this.initialize();
   }

   protected void copyStateTo(Sha256Digest other) {
      int i;
      for(i = 0; i < this.hashState.length; ++i) {
         other.hashState[i] = this.hashState[i];
      }

      other.bufferOffset = this.bufferOffset;

      for(i = 0; i < this.buffer.length; ++i) {
         other.buffer[i] = this.buffer[i];
      }

      other.lengthHigh = this.lengthHigh;
      other.lengthLow = this.lengthLow;
      other.finished = this.finished;
      other.overflowed = this.overflowed;
   }

   public Object clone() throws CloneNotSupportedException {
      // A fresh instance gets its own arrays, and copyStateTo fills them element by element, so
      // the clone shares no buffer or state with this one and both can continue independently.
      Sha256Digest other = new Sha256Digest();
      this.copyStateTo(other);
      return other;
   }

   public void initialize() {
      this.lengthLow = 0;
      this.lengthHigh = 0;
      this.bufferOffset = 0;
      this.hashState[0] = 1779033703;
      this.hashState[1] = -1150833019;
      this.hashState[2] = 1013904242;
      this.hashState[3] = -1521486534;
      this.hashState[4] = 1359893119;
      this.hashState[5] = -1694144372;
      this.hashState[6] = 528734635;
      this.hashState[7] = 1541459225;
      this.finished = false;
      this.overflowed = false;
   }

   private int rotateRight(int x, int n) {
      return x >>> n | x << 32 - n;
   }

   protected byte[] hashFinal() {
      if(!this.finished) {
         this.padBuffer();

         int i;
         // Padding has already compressed the final block, so the buffer and counters are cleared;
         // a later call re-emits the same state unless initialize runs first.
         for(i = 0; i < this.buffer.length; ++i) {
            this.buffer[i] = 0;
         }

         this.lengthLow = 0;
         this.lengthHigh = 0;
         this.finished = true;
      }

      this.hashValue = new byte[this.hashSize / 8];

      for(int i = 0; i < this.hashValue.length; ++i) {
         // Word i/4 supplies the byte, most significant first: for i = 5 the shift is (3 - 1) * 8
         // = 16, which gives the second byte of word 1.
         this.hashValue[i] = (byte)(this.hashState[i >>> 2] >>> ((3 - (i & 3)) << 3));
      }

      return this.hashValue;
   }

   protected void hashCore(byte[] data, int off, int len) {
      if(data == null) {
         throw new NullArgumentException("data");
      } else {
         while(len > 0 && !this.overflowed) {
            --len;
            this.buffer[this.bufferOffset++] = data[off++];
            this.lengthLow += 8;
            // lengthLow counts bits, 8 per byte, and wraps to 0 after 2^29 bytes; the carry then
            // goes into lengthHigh.
            if(this.lengthLow == 0) {
               ++this.lengthHigh;
               if(this.lengthHigh == 0) {
                  this.overflowed = true;
               }
            }

            if(this.bufferOffset == 64) {
               this.processBlock();
            }
         }

      }
   }

   private void processBlock() {
      int[] w = new int[64];

      int t;
      for(t = 0; t < 16; ++t) {
         w[t] = 0;
         // Bytes are read big-endian into 32-bit words; each mask keeps only the shifted byte's 8
         // bits, removing the sign extension of negative bytes.
         w[t] = w[t] | this.buffer[t * 4] << 24 & -16777216;
         w[t] |= this.buffer[t * 4 + 1] << 16 & 16711680;
         w[t] |= this.buffer[t * 4 + 2] << 8 & '\uff00';
         w[t] |= this.buffer[t * 4 + 3] & 255;
      }

      // Expands the 16 loaded words into 64 schedule words, built from earlier words at distances
      // 2, 7, 15 and 16.
      for(t = 16; t < 64; ++t) {
         int s0 = this.rotateRight(w[t - 15], 7) ^ this.rotateRight(w[t - 15], 18) ^ w[t - 15] >>> 3;
         int s1 = this.rotateRight(w[t - 2], 17) ^ this.rotateRight(w[t - 2], 19) ^ w[t - 2] >>> 10;
         w[t] = w[t - 16] + s0 + w[t - 7] + s1;
      }

      int a = this.hashState[0];
      int b = this.hashState[1];
      int c = this.hashState[2];
      int d = this.hashState[3];
      int e = this.hashState[4];
      int f = this.hashState[5];
      int g = this.hashState[6];
      int h = this.hashState[7];

      int r;
      // Sixty-four rounds, each using one schedule word and one ROUND_CONSTANTS entry; the results
      // are then added into the state.
      for(r = 0; r < 64; ++r) {
         int ch = e & f ^ ~e & g;
         int temp1 = h + (this.rotateRight(e, 6) ^ this.rotateRight(e, 11) ^ this.rotateRight(e, 25)) + ch + ROUND_CONSTANTS[r] + w[r];
         int s0x = this.rotateRight(a, 2) ^ this.rotateRight(a, 13) ^ this.rotateRight(a, 22);
         int maj = a & b ^ a & c ^ b & c;
         int temp2 = s0x + maj;
         h = g;
         g = f;
         f = e;
         e = d + temp1;
         d = c;
         c = b;
         b = a;
         a = temp1 + temp2;
      }

      this.hashState[0] += a;
      this.hashState[1] += b;
      this.hashState[2] += c;
      this.hashState[3] += d;
      this.hashState[4] += e;
      this.hashState[5] += f;
      this.hashState[6] += g;
      this.hashState[7] += h;
      this.bufferOffset = 0;
   }

   private void padBuffer() {
      // Past offset 55, the 0x80 marker and the 8 length bytes do not fit in 64 bytes, so an extra
      // block is processed. With 60 bytes buffered, the marker goes at 60, bytes 61 to 63 are
      // zeroed and the block is compressed, then bytes 0 to 55 are zeroed.
      if(this.bufferOffset > 55) {
         this.buffer[this.bufferOffset++] = -128;

         while(this.bufferOffset < 64) {
            this.buffer[this.bufferOffset++] = 0;
         }

         this.processBlock();

         while(this.bufferOffset < 56) {
            this.buffer[this.bufferOffset++] = 0;
         }
      } else {
         this.buffer[this.bufferOffset++] = -128;

         while(this.bufferOffset < 56) {
            this.buffer[this.bufferOffset++] = 0;
         }
      }

      // The bit length goes in bytes 56 to 63, high word first, with each word's most significant
      // byte first.
      this.buffer[56] = (byte)(this.lengthHigh >>> 24);
      this.buffer[57] = (byte)(this.lengthHigh >>> 16);
      this.buffer[58] = (byte)(this.lengthHigh >>> 8);
      this.buffer[59] = (byte)this.lengthHigh;
      this.buffer[60] = (byte)(this.lengthLow >>> 24);
      this.buffer[61] = (byte)(this.lengthLow >>> 16);
      this.buffer[62] = (byte)(this.lengthLow >>> 8);
      this.buffer[63] = (byte)this.lengthLow;
      this.processBlock();
   }

   static {
      ROUND_CONSTANTS = new int[]{1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};
   }
}
