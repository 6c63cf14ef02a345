package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * One segment: its tag, its elements in order and the table that defines it.
 */
class Segment
{
	private String tag;
	private List<SegmentElement> elements = new ArrayList<SegmentElement>();
	private SegmentTable segmentTable;

	String getTag()
	{
		return tag;
	}

	void setTag(String tag)
	{
		this.tag = tag;
	}

	void setSegmentTable(SegmentTable segmentTable)
	{
		this.segmentTable = segmentTable;
	}

	void addElement(SegmentElement element)
	{
		elements.add(element);
	}

	/**
	 * The element at index (0-based).
	 */
	SegmentElement getElement(int index)
	{
		return elements.get(index);
	}

	/**
	 * The text of the element at index, or null when there is no such element.
	 */
	String getElementValue(int index)
	{
		return index < elements.size() ? elements.get(index).getText() : null;
	}
}
