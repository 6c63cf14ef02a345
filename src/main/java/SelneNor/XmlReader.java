package SelneNor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads an XML document into a DOM (javax.xml) and answers simple paths on it:
 * "/entry/link[@rel='edit']" selects, step by step, the first child element with that name (as
 * written in the document, prefix included) whose attribute has that value.
 */
class XmlReader
{
	private boolean buildDom = true;
	private List<String> config = new ArrayList<String>();
	protected Document document;

	void setBuildDom(boolean buildDom)
	{
		this.buildDom = buildDom;
	}

	/**
	 * Keeps a "Name=Value" setting.
	 */
	void setConfig(String setting)
	{
		config.add(setting);
	}

	/**
	 * Parses the XML text; invalid XML is an error.
	 */
	void parse(String xml) throws RegistryException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml == null ? "" : xml)));
		}
		catch (Exception ex)
		{
			throw new RegistryException("xml_parse", "The XML data could not be parsed: " + ExceptionUtil.messageOf(ex), ex);
		}
	}

	/**
	 * The element at the path, or null.
	 */
	Element select(String path)
	{
		if (document == null)
		{
			return null;
		}
		Element current = null;
		for (String step : path.split("/"))
		{
			if (step.isEmpty())
			{
				continue;
			}
			String name = step;
			String attr = null;
			String value = null;
			int bracket = step.indexOf("[@");
			if (bracket > 0)
			{
				name = step.substring(0, bracket);
				String[] pair = step.substring(bracket + 2, step.length() - 1).split("=", 2);
				attr = pair[0];
				value = pair[1].replaceAll("^['\"]|['\"]$", "");
			}
			current = current == null ? rootIf(name, attr, value) : childOf(current, name, attr, value);
			if (current == null)
			{
				return null;
			}
		}
		return current;
	}

	/**
	 * The attribute of the element at the path, or its text when attr is null; null when there is
	 * no such element.
	 */
	String getValue(String path, String attr)
	{
		Element e = select(path);
		if (e == null)
		{
			return null;
		}
		return attr == null ? e.getTextContent() : e.getAttribute(attr);
	}

	private Element rootIf(String name, String attr, String value)
	{
		Element root = document.getDocumentElement();
		return matches(root, name, attr, value) ? root : null;
	}

	private static Element childOf(Element parent, String name, String attr, String value)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && matches((Element) n, name, attr, value))
			{
				return (Element) n;
			}
		}
		return null;
	}

	private static boolean matches(Element e, String name, String attr, String value)
	{
		return e.getTagName().equals(name) && (attr == null || value.equals(e.getAttribute(attr)));
	}
}
