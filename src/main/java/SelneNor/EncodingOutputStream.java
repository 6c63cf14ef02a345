/*
 * Queues bytes and feeds them through a BlockEncoder, which is given this object as its listener;
 * forwardBytes writes the encoded chunks to the sink and counts them. encode runs a state machine:
 * state 0 creates the encoder and moves to 3, state 3 drains the queue into it, state 1 flushes
 * and ends in state 2, and any other state does nothing.
 */
package SelneNor;

/**
 * An encoding output stream that encodes the data before it is
 * sent to the output sink.
 **/
class EncodingOutputStream extends BaseDataStream implements EncodedDataListener
{
    private int blockSize = 16;
    private BlockEncoder encoder = null;
	private ByteSink sink = null;

    public EncodingOutputStream(int encodingType)
    {
        this.blockSize = encodingType;
        state = 0;
        buffer = new ByteQueue();
        init();
    }


	@Override
	public int encode(byte[] resizeArray, int targetOffset, int chunkLen) throws ProcessingException
	{
    	try
    	{
    	    switch(state)
    	    {
	    		case 0://ENCODE_UNINITIALIZED :
	    		{
	                state = 3; // ENCODE_IN;
	
	                // A chunkLen of 0 or less falls back to 4096 bytes.
	                int size = chunkLen > 0 ? chunkLen : 4096;
	                
	                encoder = new BlockEncoder(null, blockSize, this, size );
	                break;
	    		}
	    		case 1://ENCODE_FLUSH :
	    		{
	    			if (encoder == null)
	    			{
	    				// Flushing without a prior encode still creates an encoder, using chunkLen
	    				// as given.
	    				encoder = new BlockEncoder(null, blockSize, this, chunkLen );
	    			}
	                encoder.flush();
	                state = 2; // ENCODE_FINISHED;
	                return 0;
	    		}
	    		case 3://ENCODE_IN :
	    		{
		    		break;					
	    		}
	    		default:
	    		{
	    			return 0;
	    		}
	    		
    	    }
            if (!this.isEmpty())
	    	{
	    		for (;;)
	    		{
	    		    int readval = this.read();
	    		    if (readval == -1)
	    		        break;
	    		    encoder.write(readval);
	    		}
	    	}
    	    return 0;
    	}
    	catch (Exception exc)
    	{
    	    // Any failure is reported as error 104 without the original exception.
    	    throw new ProcessingException(104, "Error encoding data.");
    	}
	}

	@Override
	public void setOutput(ByteSink output)
	{
		sink = output;
	}

	@Override
	public void forwardBytes(byte[] resizeArray, int targetOffset, int chunkLen)
	{
		if (sink != null)
		{
			try
			{
				// Write failures are passed on to the caller, and the byte count below grows only on success.
				sink.write(resizeArray,targetOffset,chunkLen);
			}
			catch (Exception exc)
			{
				throw new RuntimeException(exc);
			}
		}

		// With no sink set, the bytes are dropped but still counted.
		bytesWritten += chunkLen;
	}

}
