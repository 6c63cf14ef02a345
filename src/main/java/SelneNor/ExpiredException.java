package SelneNor;

/**
 * Cached metadata older than the store's expiry time.
 */
public class ExpiredException extends RegistryException {

	public ExpiredException(String code, String message) {
		super(code, message);
	}
}
