package SelneNor;

/**
 * The log of a connection's metadata layer. Lines go to java.util.logging under "SelneNor.meta"
 * (level 1 as SEVERE, 2 as WARNING, higher levels as FINE).
 */
public class Logger {
	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("SelneNor.meta");

	/** Logs a message with its context and module. */
	public void log(int level, String ctx, String msg, String module, String submodule) {
		LOG.log(toLevel(level), ctx + " " + msg);
	}

	/** Logs a message of a module. */
	public void log(int level, String module, String msg) {
		LOG.log(toLevel(level), "[" + module + "] " + msg);
	}

	/** Logs a message whose {0}, {1} ... are replaced by the args. */
	public void logFormatted(int level, String ctx, String fmt, String[] args, String module, String submodule) {
		LOG.log(toLevel(level), ctx + OperatingSystemUtil.format(fmt, (Object[])args));
	}

	private static java.util.logging.Level toLevel(int level) {
		return level <= 1 ? java.util.logging.Level.SEVERE : level == 2 ? java.util.logging.Level.WARNING : java.util.logging.Level.FINE;
	}
}
