package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks of one element of a segment table: per value a data type, a minimum and maximum
 * length (-1 for none) and whether it may be left out.
 */
class ElementTests
{
	private String name;
	private boolean optional;
	private List<int[]> tests = new ArrayList<int[]>();

	ElementTests(String name, boolean optional)
	{
		this.name = name;
		this.optional = optional;
	}

	void addTest(int type, int minLength, int maxLength, boolean optional)
	{
		tests.add(new int[] { type, minLength, maxLength, optional ? 1 : 0 });
	}
}
