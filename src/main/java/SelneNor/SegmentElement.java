package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a segment: its text and, for a composite, its components.
 */
class SegmentElement
{
	private String text;
	private List<SegmentComponent> components = new ArrayList<SegmentComponent>();

	SegmentElement(String text)
	{
		this.text = text;
	}

	void addComponent(String value)
	{
		components.add(new SegmentComponent(value));
	}

	/**
	 * Number of components; 0 for a simple element.
	 */
	int getComponentCount()
	{
		return components.size();
	}

	SegmentComponent getComponent(int index)
	{
		return components.get(index);
	}

	String getText()
	{
		return text;
	}
}
