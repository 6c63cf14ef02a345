/*
 * Encrypting block cipher over 8-byte blocks; the key is expanded once into four ints, and each
 * processBlock transforms state with it over r rounds.
 */
package SelneNor;

class KeyedBlockCipher extends BlockCipherBase {

  private int[] key = new int[4];
  private int rounds = 32;

  KeyedBlockCipher(byte[] _key, byte[] data, int _roundlimit, int rOff, int r, int cparam) {
    super(data, 8, 8, _roundlimit, rOff, cparam);
    BlockCipherUtil.expandKey(_key, key);
    rounds = r;
    encrypting = true;
    ready = true;
  }

  @Override
  protected void processBlock() throws Exception {
    BlockCipherUtil.transform(state, key, rounds);
  }

}
