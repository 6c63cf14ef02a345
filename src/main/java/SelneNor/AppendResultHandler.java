package SelneNor;

/**
 * Reads the range an append answered ("Sheet1!A5:C7") into the row range of the command.
 */
public class AppendResultHandler
{
	private RowRange rowRange;

	public void setRowRange(RowRange rowRange)
	{
		this.rowRange = rowRange;
	}

	/**
	 * Sets the row range from the updated range of the response: "'Sheet 1'!A5:C7" gives start 5
	 * and count 3.
	 */
	public void handleRange(String responseRange) throws RegistryException
	{
		if (OperatingSystemUtil.isNullOrEmpty(responseRange) || rowRange == null)
			return;
		CellRange range = new CellRange(responseRange.substring(responseRange.lastIndexOf('!') + 1));
		rowRange.start = range.getStartRow();
		rowRange.count = (range.getEndRow() > 0 ? range.getEndRow() : range.getStartRow()) - range.getStartRow() + 1;
	}
}
