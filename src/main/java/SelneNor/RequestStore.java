package SelneNor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records a write operation hands to the connector, by subject (table name, any case).
 */
public class RequestStore
{
	private final Map<String, List<RssItem>> items = new LinkedHashMap<>();

	/** Adds a record for the subject. */
	public void add(String subject, RssItem item)
	{
		items.computeIfAbsent(subject.toLowerCase(), k -> new ArrayList<>()).add(item);
	}

	public boolean contains(String subject)
	{
		return subject != null && items.containsKey(subject.toLowerCase());
	}

	public RssItem[] getItems(String subject)
	{
		List<RssItem> list = subject == null ? null : items.get(subject.toLowerCase());
		return list == null ? new RssItem[0] : list.toArray(new RssItem[0]);
	}
}
