package SelneNor;

import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * Gives the logger of a log file.
 */
public class LogManager
{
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

		/** Appends the text with its level. */
		public void log(int level, String text)
		{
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
