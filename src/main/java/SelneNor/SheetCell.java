package SelneNor;

/**
 * A cell at a row and column index.
 */
public class SheetCell
{
	private int rowIndex;
	private int columnIndex;

	public SheetCell(int rowIndex, int columnIndex)
	{
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	public int getColumnIndex()
	{
		return columnIndex;
	}
}
