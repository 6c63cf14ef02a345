/*
 * Combines a tag, a length and a content element into one element with tag 48. Encoding writes the
 * three children in that order into a local buffer, wraps that buffer with tag 48 and then appends
 * it to the caller's buffer. Decoding reads them in the same order.
 */
package SelneNor;

class SequenceEncoder extends Asn1Element {
    Asn1TagElement tagEncoder = new Asn1TagElement ();
    LengthElement lengthEncoder = new LengthElement ();
    ContentElement contentEncoder;

    public SequenceEncoder () {
        tag = 48;
        contentEncoder = new ContentElement ();
        // The content tag is 128 when no type is given and 160 when one is.
        contentEncoder.setTag (128);
    }

    public SequenceEncoder (ElementType type) {
        tag = 48;
        contentEncoder = new ContentElement (type);
        contentEncoder.setTag (160);
    }

    @Override
    public void encode (EncodeBuffer bos)
            throws CodedException {
        //collect the encoded fields in a local buffer
        EncodeBuffer localBos = new EncodeBuffer ();

        tagEncoder.encode (localBos);
        lengthEncoder.encode (localBos);
        contentEncoder.encode (localBos);
        localBos.wrap(tag);
        bos.write (localBos.getEncoded ());
    }

    @Override
    protected int decodeContent (byte[] buffer, int start) {
        start = tagEncoder.decodeFrom (buffer, start);

        // Each step stops at the first child that is not yet decoded and returns the position
        // reached so far.
        if (!tagEncoder.decoded) {
            return start;
        }

        start = lengthEncoder.decodeFrom (buffer, start);

        if (!lengthEncoder.decoded) {
            return start;
        }

        start = contentEncoder.decodeFrom (buffer, start);

        if (!contentEncoder.decoded) {
            return start;
        }

        start = decodeEnd (buffer, start);

        return start;
    }
}
