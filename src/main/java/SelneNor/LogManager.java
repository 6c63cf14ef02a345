package SelneNor;

import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the logger of a log file.
 */
public class LogManager
{
	/** The Verbosity of each log file, as its connection set it; 1 for a file no connection set. */
	private static final Map<String, Integer> VERBOSITY = new ConcurrentHashMap<String, Integer>();

	/** Sets the highest level written to the file. */
	public static void setVerbosity(String file, int verbosity)
	{
		VERBOSITY.put(file, verbosity);
	}

	/** The logger that appends to the given file. */
	public static FileLog getLogger(String file)
	{
		return new FileLog(file);
	}

	/**
	 * Appends lines to a log file; a failed write is dropped.
	 */
	public static class FileLog
	{
		private final String file;

		FileLog(String file)
		{
			this.file = file;
		}

		/** Appends the text with its level, when the level is not above the file's Verbosity. */
		public void log(int level, String text)
		{
			if (level > VERBOSITY.getOrDefault(file, 1))
			{
				return;
			}
			try (FileWriter w = new FileWriter(file, true))
			{
				w.write("[" + level + "] " + text + System.lineSeparator());
			}
			catch (IOException e)
			{
			}
		}

		/** Appends the pattern ({0}-style) filled with the arguments. */
		public void logFormat(int level, String pattern, String[] args)
		{
			log(level, MessageFormat.format(pattern, (Object[]) args));
		}
	}
}
