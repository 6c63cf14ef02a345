package SelneNor;

import java.util.List;

/**
 * Writes records as output rows of the running operation's cursor.
 */
public class ResultWriter
{
	protected final ExecutionContext context;
	protected final StringBuilder text = new StringBuilder();
	protected List<String> columns;

	public ResultWriter(ExecutionContext context)
	{
		this.context = context;
	}

	/** Limits the written columns to these names (FilteredResultWriter). */
	public void setColumns(List<String> columns)
	{
		this.columns = columns;
	}

	/** Writes the record as one output row. */
	public void writeRecord(RecordBase record)
	{
		writeItem(record.getValues());
	}

	/** Writes each item as one output row. */
	public void writePending(List<RssItem> items)
	{
		for (RssItem item : items)
			writeItem(item);
		items.clear();
	}

	/** Writes each trailing item as one output row. */
	public void writeTrailer(List<RssItem> items)
	{
		writePending(items);
	}

	/** Keeps text of the document. */
	public void writeText(String value)
	{
		text.append(value);
	}

	public void writeCharacters(char[] chars, int start, int count)
	{
		text.append(chars, start, count);
	}

	/** The document is done. */
	public void complete(int documentState)
	{
	}

	public void close()
	{
	}

	public String getText()
	{
		return text.toString();
	}

	protected boolean isWritten(String name)
	{
		return true;
	}

	private void writeItem(RssItem item)
	{
		try
		{
			NodeCursor cursor = context.getCursor();
			for (String name : item.getNames())
			{
				if (isWritten(name))
					cursor.setText(name, item.getValue(name));
			}
			cursor.clear();
		}
		catch (RegistryException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
