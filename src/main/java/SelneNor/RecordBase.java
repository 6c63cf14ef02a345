package SelneNor;

/**
 * A parsed record: its values by column name.
 */
public class RecordBase
{
	protected final RssItem values = new RssItem();

	public RssItem getValues()
	{
		return values;
	}
}
