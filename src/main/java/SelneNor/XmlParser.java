package SelneNor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push parser for XML text given in pieces through {@link #characters(String)}. Each complete
 * tag becomes a start or end element event with its namespace, local and raw name; the events
 * wait until {@link #processPending()} hands them to startElement and endElement. Declarations,
 * processing instructions and comments are skipped; text between tags is not reported.
 */
class XmlParser
{
	private Object owner;
	private boolean strictMode = true;
	private StringBuilder tag = null;
	private List<Object[]> pending = new ArrayList<Object[]>();
	private Deque<Map<String, String>> namespaces = new ArrayDeque<Map<String, String>>();

	XmlParser(Object handler, Object owner)
	{
		this.owner = owner;
	}

	void setStrictMode(boolean strictMode)
	{
		this.strictMode = strictMode;
	}

	/**
	 * Takes the next piece of the document.
	 */
	public void characters(String str) throws CodedException
	{
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (tag == null)
			{
				if (c == '<')
				{
					tag = new StringBuilder();
				}
			}
			else if (c == '>' && !(tag.length() > 2 && tag.charAt(0) == '!' && tag.charAt(1) == '-' && !tag.toString().endsWith("--")))
			{
				readTag(tag.toString());
				tag = null;
			}
			else
			{
				tag.append(c);
			}
		}
	}

	/**
	 * Hands the events parsed so far to startElement and endElement.
	 */
	void processPending()
	{
		List<Object[]> events = new ArrayList<Object[]>(pending);
		pending.clear();
		for (Object[] e : events)
		{
			if ((Boolean) e[0])
			{
				startElement((String) e[1], (String) e[2], (String) e[3], (Boolean) e[4]);
			}
			else
			{
				endElement((String) e[1], (String) e[2], (String) e[3], (Boolean) e[4]);
			}
		}
	}

	/**
	 * Drops any partial tag, the pending events and the namespace scopes.
	 */
	public void reset()
	{
		tag = null;
		pending.clear();
		namespaces.clear();
	}

	/**
	 * An element opened; empty is true for a self-closing tag.
	 */
	public void startElement(String ns, String localname, String rawname, boolean empty)
	{
	}

	/**
	 * An element closed; empty is true for a self-closing tag.
	 */
	public void endElement(String ns, String localname, String rawname, boolean empty)
	{
	}

	/**
	 * Reports a parse error; this base throws it when it is unchecked.
	 */
	void reportError(Exception ex)
	{
		if (ex instanceof RuntimeException)
		{
			throw (RuntimeException) ex;
		}
		throw new IllegalStateException(ex);
	}

	private void readTag(String text)
	{
		if (text.startsWith("?") || text.startsWith("!"))
		{
			return;
		}
		if (text.startsWith("/"))
		{
			String raw = text.substring(1).trim();
			String[] names = resolve(raw);
			pending.add(new Object[] { false, names[0], names[1], raw, false });
			if (!namespaces.isEmpty())
			{
				namespaces.pop();
			}
			return;
		}
		boolean empty = text.endsWith("/");
		if (empty)
		{
			text = text.substring(0, text.length() - 1);
		}
		String raw = text.trim().split("\\s+", 2)[0];
		Map<String, String> scope = new HashMap<String, String>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("xmlns(?::([\\w.-]+))?\\s*=\\s*[\"']([^\"']*)[\"']").matcher(text);
		while (m.find())
		{
			scope.put(m.group(1) == null ? "" : m.group(1), m.group(2));
		}
		namespaces.push(scope);
		String[] names = resolve(raw);
		pending.add(new Object[] { true, names[0], names[1], raw, empty });
		if (empty)
		{
			pending.add(new Object[] { false, names[0], names[1], raw, true });
			namespaces.pop();
		}
	}

	/**
	 * The namespace and local name of a raw name, in the open scopes.
	 */
	private String[] resolve(String raw)
	{
		int colon = raw.indexOf(':');
		String prefix = colon < 0 ? "" : raw.substring(0, colon);
		String ns = "";
		for (Map<String, String> scope : namespaces)
		{
			if (scope.containsKey(prefix))
			{
				ns = scope.get(prefix);
				break;
			}
		}
		return new String[] { ns, raw.substring(colon + 1) };
	}
}
