package SelneNor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A range of cells in A1 notation: "A1:C10", "A2:Z" (open rows), "1:101" (whole rows), "A1:50"
 * (open columns), "B7" (one cell). Rows and columns are 1-based; 0 marks an open end.
 */
public class CellRange
{
	private static final Pattern A1 = Pattern.compile("^([A-Za-z]*)(\\d*)(?::([A-Za-z]*)(\\d*))?$");

	private final String notation;
	private final int startColumn;
	private final int startRow;
	private final int endColumn;
	private final int endRow;

	/**
	 * Parses a range in A1 notation.
	 * @throws ConnectorException when the text is not a range
	 */
	public CellRange(String a1) throws ConnectorException
	{
		Matcher m = a1 == null ? null : A1.matcher(a1.trim());
		if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())
				|| (m.group(3) != null && m.group(3).isEmpty() && m.group(4).isEmpty()))
		{
			throw new ConnectorException("400", "Invalid range [" + a1 + "].");
		}
		notation = a1.trim();
		startColumn = m.group(1).isEmpty() ? 0 : columnIndex(m.group(1));
		startRow = m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2));
		if (m.group(3) == null)
		{
			endColumn = startColumn;
			endRow = startRow;
		}
		else
		{
			endColumn = m.group(3).isEmpty() ? 0 : columnIndex(m.group(3));
			endRow = m.group(4).isEmpty() ? 0 : Integer.parseInt(m.group(4));
		}
	}

	/** The first column (1 = A), or 0 when the range spans whole rows. */
	public int getStartColumn()
	{
		return startColumn;
	}

	/** The first row (1-based), or 0 when the range spans whole columns. */
	public int getStartRow()
	{
		return startRow;
	}

	/** The last column (1 = A), or 0 when the range has no last column. */
	public int getEndColumn()
	{
		return endColumn;
	}

	/** The last row, or 0 when the range has no last row. */
	public int getEndRow()
	{
		return endRow;
	}

	/** The range as written, in A1 notation. */
	public String getNotation()
	{
		return notation;
	}

	/** The range in A1 notation; the name the request builders use. */
	public String getAddress()
	{
		return notation;
	}

	/** The first column counted from 1 (whole rows start at column 1). */
	public int getStart()
	{
		return Math.max(startColumn, 1);
	}

	/**
	 * The last column counted from 1; one before {@link #getStart()} when the range has no last
	 * column, so that the width end - start is -1 for "no limit".
	 */
	public int getEnd()
	{
		return endColumn == 0 ? getStart() - 1 : endColumn;
	}

	/**
	 * The 1-based index of column letters: "A" is 1, "Z" 26, "AA" 27; -1 when the text holds
	 * anything but letters.
	 */
	public static int columnIndex(String letters)
	{
		if (letters == null || letters.isEmpty())
			return -1;
		int index = 0;
		for (char c : letters.toUpperCase().toCharArray())
		{
			if (c < 'A' || c > 'Z')
				return -1;
			index = index * 26 + (c - 'A' + 1);
		}
		return index;
	}
}
