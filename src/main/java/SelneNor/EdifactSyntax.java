package SelneNor;

/**
 * The segment syntax operations for STX/BAT/MHD/MTR/EOB/END
 * interchanges required by the substitution parser.
 */
class EdifactSyntax extends BaseSyntax
{
	private SegmentParser parser = null;
	private SegmentTable stxTable = null;
	private SegmentTable batTable = null;
	private SegmentTable eobTable = null;
	private SegmentTable endTable = null;

	public EdifactSyntax()
	{
		// create the segment parser
		parser = new SegmentParser();

		// No filter is set initially, and resetAll clears it again.
		parser.setFilter((SegmentFilter) null);

		// define all the segment tokens
		segmentTokens = new String[6];
		segmentTokens[0] = "STX";
		segmentTokens[1] = "BAT";
		// MHD and MTR are tokens without segment tables, so getSegmentTable returns null for them.
		segmentTokens[2] = "MHD";
		segmentTokens[3] = "MTR";
		segmentTokens[4] = "EOB";
		segmentTokens[5] = "END";

		// create all the segment tables
		stxTable = new SegmentTable();
		batTable = new SegmentTable();
		eobTable = new SegmentTable();
		endTable = new SegmentTable();

		// define all the segments
		defineSegment("STX", stxTable);
		defineSegment("BAT", batTable);
		defineSegment("EOB", eobTable);
		defineSegment("END", endTable);
	}

	/*
	 * The function to use for resetting the object's internal state.
	 * 
	 */
	@Override
	public void resetAll()
	{
		super.resetAll();
		parser.setFilter((SegmentFilter) null);
	}
	
    /*
     * Gets the syntax version.
     * 
     * @return integer representing the syntax version
     */
    @Override
    public int getVersion()
    {
    	return 3;
    }

	/*
	 * The function to use for resetting the object to allow processing
	 * of more data.
	 */
	@Override
	public void resetState()
	{
		super.resetState();
		parser.reset();
	}

	/*
	 * Function to configure the delimiters object.
	 * 
     * @param delims Delimiters to configure
	 */
	@Override
	public void configureDelimiters(Delimiters delims)
	{
		delims.setElementSeparator('+');
		// Segments end with an apostrophe, elements are split by '+' and components by ':'. '?'
		// releases the next delimiter, and '\0' means repetition is not used, which matches
		// supportsRepeat.
		delims.setSegmentTerminator('\'');
		delims.setComponentSeparator(':');
		delims.setRepetitionSeparator('\0');
		delims.setReleaseChar('?');
		delims.setTagSeparator('=');
	}

	/*
	 * Function that returns the Interchange Id from
	 * the specific segment type. 
	 * 
     * @param segRoot the segment root object
     * @return interchange id
	 */
	@Override
	public String getInterchangeId(Segment segRoot)
	{
		return ("");
	}

	/*
	 * Function that returns the Group Id from
	 * the specific segment type.
	 * 
     * @param segRoot the segment root object
     * @return group id
	 */
	@Override
	public String getGroupId(Segment segRoot)
	{
		return ("");
	}

	/*
	 * Function that returns the value of the first element
	 * of the segment.
	 * 
     * @param segRoot the segment root object
     * @return message id
	 */
	@Override
	public String getMessageId(Segment segRoot)
	{
		return segRoot.getElementValue(0);
	}

	/*
	 * Function that returns the Message Type from
	 * the specific segment type.
	 * 
     * @param segRoot the segment root object
     * @return Message type
	 */
	@Override
	public String getMessageType(Segment segRoot)
	{
		SegmentElement element = segRoot.getElement(1);
		
		// Returns the first component when the element is composite, and otherwise its plain text.
		if (element.getComponentCount() > 0)
		{
			return element.getComponent(0).getValue();
		}
			
		return element.getText();
	}

	/*
	 * Reads the message type from an MHD segment.
	 * 
     * @param segmentRoot the segment root object
	 */
	@Override
	public void readMhdSegment(Segment segmentRoot)
	{
		if ("MHD".equals(segmentRoot.getTag()))
		{
			SegmentElement element = segmentRoot.getElement(1);
			
			// The message type is taken from the first component, and an element with fewer than
			// two components leaves it unchanged.
			if (element.getComponentCount() >= 2)
			{
				setMessageType(element.getComponent(0).getValue());
			}
		}
	}
	
	/*
	 * This function is for setting the hidden default value.
	 * 
	 * @return returns the default value to use
	 */
	@Override
	public String getDefaultValue()
	{
		return ("");
	}

	/*
	 * Reads the STX segment from the starting character on.
	 * 
	 * @param reader the reader object to use for parsing STX Segment
     * @param commBuffer buffered input
     * @return segment root object
	 */
	@Override
	public Segment parseStx(SegmentReader reader, String commBuffer) throws ProcessingException
	{
		return parseInput(reader, commBuffer);
	}

	/*
	 * Function that gets an appropriate segment table object
	 * for the specific segment by identifier.
	 */
	@Override
	public SegmentTable getSegmentTable(String identifier)
	{
		if ("STX".equals(identifier))
		{
			return (stxTable);
		}
		else if ("BAT".equals(identifier))
		{
			return (batTable);
		}
		else if ("EOB".equals(identifier))
		{
			return (eobTable);
		}
		else if ("END".equals(identifier))
		{
			return (endTable);
		}
		
		return (null);
	}

	/*
	 * Function that returns any additional data to
	 * be used when sending an END message.
	 */
	@Override
	public String getTrailer(Segment segRoot)
	{
		return ("");
	}

	/*
	 * Return whether or not the standard allows repetition paramters
	 */
	@Override
	public boolean supportsRepeat()
	{
		return (false);
	}

    /*
     * Function to write out the STX segment.
     * 
     * @param segment the segment to write
     */
    @Override
    public void writeStx(Segment segment)
    {
    	segment.setSegmentTable(getSegmentTable("STX"));
    }

    /*
     * Function to write out the BAT segment.
     * 
     * @param segment the segment to write
     */
    @Override
    public void writeBat(Segment segment)
    {
    	segment.setSegmentTable(getSegmentTable("BAT"));
    }

    /*
     * Function to write out the MHD segment.
     * 
     * @param msg the segment to write
     */
    @Override
    public void writeMhd(SchemaNode node, String text, Segment msg)
    {
		if (node != null)
		{
			msg.setTag(((SegmentNode)node).getName(0));
		}
		else
		{
			msg.setTag("MHD");
		}
    }

	/*
	 * Function to write out the EOB segment.
	 * 
     * @param segment the segment to write
	 */
	@Override
	public void writeEob(Segment segment)
	{
		return;
	}

	/**
	 * internal routine for parsing input; use to cut down on duplicate code
	 * @param reader the reader object to use for parsing STX Segment
     * @param commBuffer the buffered input
     * @return segment root object 
	 */
	private Segment parseInput(SegmentReader reader, String commBuffer) throws ProcessingException
	{
		// Input must start with STX, since parsing always begins with the STX table.
		if (!commBuffer.startsWith("STX"))
		{
			throw new ProcessingException(1099,
					"Could not locate STX segment. Make sure the Encoding set matches the document encoding.");
		}
		
		// configure the parser
		Delimiters delims = getDelimiters();
		// The parser is cleared and its delimiters reloaded on each call, so state from an earlier
		// interchange does not carry over.
		parser.clear();
		parser.setDelimiters(delims);
		parser.setSegmentTable(getSegmentTable("STX"));
		
		parser.parse(reader, commBuffer);
		parser.finish();
		
		return (parser.getRoot());
	}

	private void defineSegment(String token, SegmentTable segmentTable)
	{
		segmentTable.setName(token);
		
		segmentTable.setTag(token);
		ElementTests testProp = null;

		// Only STX and END get element definitions. The BAT and EOB tables have just a name and
		// tag.
		if ("STX".equals(token))
		{
			segmentTable.addComposite("STX1", false);
			testProp = segmentTable.getElementTests(0);
	    	testProp.addTest(1, 0, -1, false);
	    	testProp.addTest(3,  1, 1, false);

			segmentTable.addComposite("STX2", false);
			testProp = segmentTable.getElementTests(1);
	    	testProp.addTest(3, 0, -1, true);
	    	testProp.addTest(3,  0, -1, true);

			segmentTable.addComposite("STX3", false);
			testProp = segmentTable.getElementTests(2);
	    	testProp.addTest(3, 0, -1, false);
	    	testProp.addTest(3,  0, -1, true);

			segmentTable.addComposite("STX4", false);
			testProp = segmentTable.getElementTests(3);
	    	testProp.addTest(5, 6, 6, false);
	    	testProp.addTest(6,  6, 6, true);

			segmentTable.addElement("STX5", 3, 0, -1, false);
			segmentTable.addElement("STX6", 3, 0, -1, true);
	    	segmentTable.addElement("STX7", 3, 0, -1, true);
	    	segmentTable.addElement("STX8", 3, 1, 1, true);
		}
		else if (TextUtil.equalsValue(token, "BAT"))
		{
		}
		else if (TextUtil.equalsValue(token, "EOB"))
		{
		}

		else if (TextUtil.equalsValue(token, "END"))
		{
			segmentTable.addRepeatedElement("END1", 4, 1, 5);
		}
	}
}
