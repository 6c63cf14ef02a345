package SelneNor;

/**
 * A ResultWriter that writes only the selected columns (and the key).
 */
public class FilteredResultWriter extends ResultWriter
{
	public FilteredResultWriter(ExecutionContext context)
	{
		super(context);
	}

	@Override
	protected boolean isWritten(String name)
	{
		for (String c : columns)
		{
			if (c.equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
}
