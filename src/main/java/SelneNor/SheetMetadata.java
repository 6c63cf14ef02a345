package SelneNor;

/**
 * The listing row of one worksheet table (other:SpreadsheetId, other:SheetId, other:SheetName,
 * other:RowCount, other:ColumnCount, other:Range, other:IsUserDefine ...).
 */
public class SheetMetadata
{
	private final RssItem row;

	public SheetMetadata(RssItem row)
	{
		this.row = row;
	}

	/** The attribute of the given name, case-insensitive; null when absent. */
	public String getAttribute(String name)
	{
		return row.getValue(name);
	}
}
