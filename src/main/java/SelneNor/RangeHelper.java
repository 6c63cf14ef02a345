package SelneNor;

/**
 * Builds A1 ranges and column letters.
 */
public class RangeHelper
{
	/**
	 * The letters of a 0-based column index: 0 gives "A", 25 "Z", 26 "AA".
	 */
	public static String columnLetters(int index)
	{
		StringBuilder sb = new StringBuilder();
		for (int n = index + 1; n > 0; n = (n - 1) / 26)
		{
			sb.insert(0, (char) ('A' + (n - 1) % 26));
		}
		return sb.toString();
	}

	/**
	 * The range of whole rows (or, with orientation COLUMNS, whole columns) from the 0-based
	 * startRow to the 1-based endRow; an endRow of 0 or less leaves the range open.
	 */
	public static String buildRange(String orientation, int startRow, int endRow)
	{
		if (OperatingSystemUtil.equalsIgnoreCase(orientation, "COLUMNS"))
		{
			return columnLetters(startRow) + ":" + (endRow > 0 ? columnLetters(endRow - 1) : "ZZZ");
		}
		return "A" + (startRow + 1) + ":" + (endRow > 0 ? "ZZZ" + endRow : "ZZZ");
	}
}
