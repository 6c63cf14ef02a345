package SelneNor;

/**
 * Builds the errors that the query layer throws.
 */
public class QueryErrors {

	/**
	 * A RegistryException whose message is the pattern with {0}, {1} ... replaced by the args.
	 */
	public static RegistryException create(String source, String message, Object[] args) {
		return new RegistryException(source, java.text.MessageFormat.format(message.replace("'", "''"), args == null ? new Object[0] : args));
	}
}
