package SelneNor;

/**
 * The binding of a worksheet statement; the key column picks the sheet row.
 */
public class SheetsBinding extends Binding
{
	private String keyColumn;

	public void setKeyColumn(String keyColumn)
	{
		this.keyColumn = keyColumn;
	}
}
