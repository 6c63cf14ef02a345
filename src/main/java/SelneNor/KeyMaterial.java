/*
 * Key specification that holds raw key bytes with their parameters, keeping both references
 * exactly as passed in.
 */
package SelneNor;

import java.security.spec.KeySpec;

class KeyMaterial implements KeySpec {
    private KeyParameters params;
    private byte[] keyBytes;

    public KeyMaterial(byte[] keyBytes, KeyParameters params) {
        this.params = params;
        this.keyBytes = keyBytes;
    }
}
