package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of one segment: its name, its tag and the checks of its elements in order.
 */
class SegmentTable
{
	private String name;
	private String tag;
	private List<ElementTests> elements = new ArrayList<ElementTests>();

	void setName(String name)
	{
		this.name = name;
	}

	void setTag(String tag)
	{
		this.tag = tag;
	}

	/**
	 * Adds a composite element; its component checks are added through getElementTests.
	 */
	void addComposite(String name, boolean optional)
	{
		elements.add(new ElementTests(name, optional));
	}

	/**
	 * The checks of the element at index (0-based).
	 */
	ElementTests getElementTests(int index)
	{
		return elements.get(index);
	}

	/**
	 * Adds a simple element with one check.
	 */
	void addElement(String name, int type, int minLength, int maxLength, boolean optional)
	{
		ElementTests tests = new ElementTests(name, optional);
		tests.addTest(type, minLength, maxLength, optional);
		elements.add(tests);
	}

	/**
	 * Adds a simple element that may repeat.
	 */
	void addRepeatedElement(String name, int type, int minLength, int maxLength)
	{
		addElement(name, type, minLength, maxLength, false);
	}
}
