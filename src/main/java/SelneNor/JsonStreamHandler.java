package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the streaming JSON handlers. It is told of each element entered or left and of each
 * value, and keeps the path of the current element ("/json/a/b"), the open containers ("[" or
 * "{") and the current value.
 */
abstract class JsonStreamHandler
{
	protected ParserConfig config;
	protected ArrayList<String> prefixList;
	protected StringBuilder pathBuilder = new StringBuilder();
	protected List<String> containerStack = new ArrayList<String>();
	protected String currentValue;

	JsonStreamHandler(ParserConfig config) throws RegistryException
	{
		this.config = config;
	}

	/**
	 * Starts a document: keeps the prefixes and clears the path, the containers and the value.
	 */
	public void begin(ArrayList<String> prefixList) throws RegistryException
	{
		this.prefixList = prefixList;
		pathBuilder.setLength(0);
		containerStack.clear();
		currentValue = null;
		onReset();
	}

	/**
	 * Adds the element to the path.
	 */
	public void startElement(String levelName)
	{
		pathBuilder.append('/').append(levelName);
	}

	/**
	 * Called for each value; this base keeps nothing more.
	 */
	public void onValue(String levelName)
	{
	}

	/**
	 * Takes the element off the path.
	 */
	public void endElement(String levelName)
	{
		int cut = pathBuilder.lastIndexOf("/");
		if (cut >= 0)
		{
			pathBuilder.setLength(cut);
		}
	}

	protected abstract void onReset();
}
