package SelneNor;

/**
 * Base of the EDI syntaxes: the segment tokens, the delimiters the syntax configures, and the
 * message type read from the interchange.
 */
abstract class BaseSyntax
{
	protected String[] segmentTokens;
	private Delimiters delimiters;
	private String messageType;

	/**
	 * Resets the state and drops the delimiters, so they are configured again.
	 */
	public void resetAll()
	{
		resetState();
		delimiters = null;
	}

	/**
	 * Forgets the message type read so far.
	 */
	public void resetState()
	{
		messageType = null;
	}

	/**
	 * The delimiters, configured by the syntax on first use.
	 */
	public Delimiters getDelimiters()
	{
		if (delimiters == null)
		{
			delimiters = new Delimiters();
			configureDelimiters(delimiters);
		}
		return delimiters;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	public abstract int getVersion();

	public abstract void configureDelimiters(Delimiters delims);

	public abstract String getInterchangeId(Segment segRoot);

	public abstract String getGroupId(Segment segRoot);

	public abstract String getMessageId(Segment segRoot);

	public abstract String getMessageType(Segment segRoot);

	public abstract void readMhdSegment(Segment segmentRoot);

	public abstract String getDefaultValue();

	public abstract Segment parseStx(SegmentReader reader, String commBuffer) throws ProcessingException;

	public abstract SegmentTable getSegmentTable(String identifier);

	public abstract String getTrailer(Segment segRoot);

	public abstract boolean supportsRepeat();

	public abstract void writeStx(Segment segment);

	public abstract void writeBat(Segment segment);

	public abstract void writeMhd(SchemaNode node, String text, Segment msg);

	public abstract void writeEob(Segment segment);
}
