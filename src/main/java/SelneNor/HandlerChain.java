package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers a response passes through, in order.
 */
public class HandlerChain
{
	private final List<Object> handlers = new ArrayList<>();

	public void add(Object handler)
	{
		handlers.add(handler);
	}

	/** The first document handler of the chain, or null. */
	public DocumentHandler getDataHandler()
	{
		for (Object h : handlers)
		{
			if (h instanceof DocumentHandler)
				return (DocumentHandler) h;
		}
		return null;
	}
}
