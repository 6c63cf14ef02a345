/*
 * Holds an integer with tag 2 and decodes it from one to four big-endian two's-complement content
 * bytes.
 */
package SelneNor;

class IntegerElement extends Asn1Element {
    int value;

    public IntegerElement () {
        tag = 2;
    }

    @Override
    public void encode (EncodeBuffer bos)
            throws CodedException {
        bos.writeInteger (value, tag);
    }

    @Override
    protected void decode ()
        {
        if (length > 4 || length == 0) {
            throw new CodedException (446, "Error decoding.");
        }

        // With the sign bit set, decoding starts at -1, so {0xFF,0x7F} decodes to -129.
        value = ( (content[0] & 0x80) != 0) ? -1 : 0;

        for (int i = 0; i < length; i++) {
            value = (value << 8) | (0xff & content[i]);
        }
    }
}
