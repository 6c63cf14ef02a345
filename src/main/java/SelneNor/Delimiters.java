package SelneNor;

/**
 * The delimiter characters of an EDI interchange; '\0' marks one that is not used.
 */
class Delimiters
{
	private char elementSeparator;
	private char segmentTerminator;
	private char componentSeparator;
	private char repetitionSeparator;
	private char releaseChar;
	private char tagSeparator;

	void setElementSeparator(char c) { elementSeparator = c; }

	void setSegmentTerminator(char c) { segmentTerminator = c; }

	void setComponentSeparator(char c) { componentSeparator = c; }

	void setRepetitionSeparator(char c) { repetitionSeparator = c; }

	void setReleaseChar(char c) { releaseChar = c; }

	void setTagSeparator(char c) { tagSeparator = c; }

	char getElementSeparator() { return elementSeparator; }

	char getSegmentTerminator() { return segmentTerminator; }

	char getComponentSeparator() { return componentSeparator; }

	char getReleaseChar() { return releaseChar; }

	char getTagSeparator() { return tagSeparator; }
}
