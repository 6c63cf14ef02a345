package SelneNor;

import java.io.IOException;

/**
 * This class deflates data into a zlib stream: a two byte header, the deflated
 * data and an Adler-32 checksum trailer.
 *
 * The following sequence of operations should be followed when performing stream 
 * compression operations:
 * 
 *   1) Call deflate on the data.  This method will deflate the data and return a
 *      byte array of deflated data.
 *   2) When there is no more data to deflate, call finish().  By calling finish
 *      any extra data will be flushed to the stream and the checksum trailer
 *      will be attached as well.
 *   3) If flush is called in the middle of deflating data, it will force all data
 *      to be flushed into the stream, but will NOT finalize the stream.
 */
class StreamDeflater {
    /**
     * Standard zlib header for default compression, written once at the start of the stream.
     */
    private static byte[] ZLIB_HEADER = {(byte)0x78,(byte)0x9c};

    private byte [] buffer = null;
    private DeflateEngine deflater = null;
    /**
     * This flag actually records whether the header has been written, not whether finish was
     * called.
     */
    private boolean finished = false;
    private Adler32Checksum checksum = new Adler32Checksum ();

    public StreamDeflater() {
        buffer = new byte [4096];
        deflater = new DefaultDeflateEngine ();
    }

    private int drainOutput (ByteArrayBuffer output)
        throws IOException {
        // Returns the number of bytes the engine produced into the shared 4096-byte buffer; zero
        // means no output this round.
        int produced = deflater.deflate (buffer, 0, buffer.length);

        if (produced > 0) {
            output.write (buffer, 0, produced);
        }

        return produced;
    }

    /**
     * Deflate the input data.
     */
    public byte[] deflate (byte[] input)
        throws IOException {
        return deflateRange (input, 0, input.length);
    }

    /**
     * Deflate the input data from the given startIndex for numBytes bytes.
     */
    public byte[] deflateRange (byte[] input, int startIndex, int numBytes)
        throws IOException {
        ByteArrayBuffer result = new ByteArrayBuffer ();

        if (!finished) {
            writeHeader(result);
            finished = true;
        }

        // The checksum covers the raw input, so it is updated once per call before chunking.
        checksum.update (input, startIndex, numBytes);

        // Process all bytes, at most 1000 at a time.
        while (numBytes > 0) {
            // For example, 2500 bytes are fed as 1000, 1000 and then 500.
            int bytesToRead = (numBytes < 1000) ? numBytes : 1000;

            deflater.setInput (input, startIndex, bytesToRead);

            while (!deflater.needsInput ()) {
                // If no output is produced and input is still pending, the engine is stuck;
                // throwing here prevents an endless loop.
                if (drainOutput(result) <= 0 && !deflater.needsInput ()) {
                    throw new IOException ("Failed to deflate input.");
                }
            }

            startIndex += bytesToRead;
            numBytes -= bytesToRead;
        }

        return result.toByteArray ();
    }

    /**
     * Finish deflating, and return any remaining data.
     * Note: Writing after calling this method is an error.
     */
    public byte[] finish ()
        throws IOException {
        ByteArrayBuffer result = new ByteArrayBuffer ();
        
        // A stream that never received data still gets its header, so finish alone yields a valid
        // empty stream.
        if (!finished) {
            writeHeader (result);
        }

        // Pending data is flushed before the engine is finished so nothing is lost ahead of the
        // trailer.
        result.writeBytes (flush());
        deflater.finish ();

        while (!deflater.isFinished ()) {
            drainOutput(result);
        }

        // The Adler-32 trailer must come after all deflated data.
        writeTrailer (result);

        return result.toByteArray ();
    }

    /**
     * Flushes any data still held by the deflater.
     *
     * Note: Writing after calling this method is acceptable, just not after
     * calling finish(). No footer is attached to the stream either.
     */
    public byte[] flush ()
        throws IOException {
        ByteArrayBuffer result = new ByteArrayBuffer ();

        this.deflater.flush ();

        while (!this.deflater.isFlushed ()) {
            if (drainOutput(result) <= 0 && !this.deflater.isFlushed()) {
                throw new CodedException (199, "Unable to deflate all input.");
            }
        }

        // Copies any bytes still held after the flush; the result must be non-negative for the
        // write to succeed.
        int getByteCount = this.deflater.readPending(buffer, 0, buffer.length);
        result.write (buffer, 0, getByteCount);

        return result.toByteArray ();
    }

    /**
     * Writes the deflater stream header.
     */
    private void writeHeader (ByteArrayBuffer stream) {
        stream.write(ZLIB_HEADER, 0, 2);
    }

    /**
     * Writes the checksum trailer of the deflater stream.
     */
    private void writeTrailer (ByteArrayBuffer stream) {
        byte[] checksumBytes = checksum.toBytes();
        stream.write(checksumBytes,0,checksumBytes.length);
    }
}
