package SelneNor;

/**
 * Builds the errors of the metadata store.
 */
public final class Errors {

	private Errors() {
	}

	/** A RegistryException whose message is the pattern with {0}, {1} ... replaced by the args. */
	public static RegistryException create(String module, String message, Object[] args) {
		return QueryErrors.create(module, message, args);
	}
}
