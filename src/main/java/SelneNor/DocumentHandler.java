package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a parsed response: the document's start and end, its records (onObject), text and
 * characters; items queued before (initial, pending) and after (trailing) the records.
 */
public class DocumentHandler
{
	protected ExecutionContext context;
	protected List<String> selectedColumns = new ArrayList<>();
	protected List<RssItem> pendingItems = new ArrayList<>();
	protected List<RssItem> initialItems = new ArrayList<>();
	protected List<RssItem> trailingItems = new ArrayList<>();
	/** 0 before the document, 1 while it is read, 2 after its end. */
	protected int documentState;

	public DocumentHandler() throws ConnectorException
	{
	}

	public DocumentHandler(ExecutionContext context) throws ConnectorException
	{
		this.context = context;
	}

	public DocumentHandler(ExecutionContext context, boolean useParentContext) throws ConnectorException
	{
		this.context = context;
	}

	protected void initContext(ExecutionContext context)
	{
		this.context = context;
		documentState = 1;
	}

	public void startDocument(ExecutionContext context) throws ConnectorException
	{
		initContext(context);
	}

	public void endOfDocument() throws ConnectorException
	{
		flushPending();
		documentState = 2;
	}

	public void onObject(Object value)
	{
	}

	public void onText(String value)
	{
	}

	public void onCharacters(char[] chars, int start, int count) throws Exception
	{
	}

	public void flushPending() throws ConnectorException
	{
	}

	public void closeHandler() throws ConnectorException
	{
	}

	public String getResultText()
	{
		return "";
	}
}
