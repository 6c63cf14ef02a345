package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the first segment of an interchange text into a {@link Segment}, with the configured
 * delimiters: the tag ends at the tag or element separator, elements are split at the element
 * separator, components at the component separator, and the release character keeps the next
 * character as text.
 */
class SegmentParser
{
	private SegmentFilter filter;
	private Delimiters delimiters;
	private SegmentTable segmentTable;
	private Segment root;

	void setFilter(SegmentFilter filter)
	{
		this.filter = filter;
	}

	/**
	 * Drops the parsed segment.
	 */
	void reset()
	{
		root = null;
	}

	/**
	 * Drops the parsed segment.
	 */
	void clear()
	{
		root = null;
	}

	void setDelimiters(Delimiters delimiters)
	{
		this.delimiters = delimiters;
	}

	void setSegmentTable(SegmentTable segmentTable)
	{
		this.segmentTable = segmentTable;
	}

	/**
	 * Parses the segment at the start of text up to the segment terminator.
	 */
	void parse(SegmentReader reader, String text) throws ProcessingException
	{
		char release = delimiters.getReleaseChar();
		char element = delimiters.getElementSeparator();
		char component = delimiters.getComponentSeparator();
		Segment segment = new Segment();
		segment.setSegmentTable(segmentTable);
		StringBuilder current = new StringBuilder();
		List<String> components = new ArrayList<String>();
		boolean tagDone = false;

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == release && release != '\0' && i + 1 < text.length())
			{
				current.append(text.charAt(++i));
			}
			else if (!tagDone && (c == delimiters.getTagSeparator() || c == element))
			{
				segment.setTag(current.toString());
				current.setLength(0);
				tagDone = true;
			}
			else if (!tagDone && c == delimiters.getSegmentTerminator())
			{
				segment.setTag(current.toString());
				root = segment;
				return;
			}
			else if (tagDone && c == component)
			{
				components.add(current.toString());
				current.setLength(0);
			}
			else if (tagDone && (c == element || c == delimiters.getSegmentTerminator()))
			{
				segment.addElement(toElement(components, current.toString(), component));
				components.clear();
				current.setLength(0);
				if (c != element)
				{
					root = segment;
					return;
				}
			}
			else
			{
				current.append(c);
			}
		}
		throw new ProcessingException(1099, "The segment terminator was not found.");
	}

	/**
	 * Fails when no segment was parsed.
	 */
	void finish() throws ProcessingException
	{
		if (root == null)
		{
			throw new ProcessingException(1099, "No segment was parsed.");
		}
	}

	Segment getRoot()
	{
		return root;
	}

	private static SegmentElement toElement(List<String> components, String last, char separator)
	{
		if (components.isEmpty())
		{
			return new SegmentElement(last);
		}
		components.add(last);
		SegmentElement result = new SegmentElement(String.join(String.valueOf(separator), components));
		for (String value : components)
		{
			result.addComponent(value);
		}
		return result;
	}
}
