package SelneNor;

/**
 * A failure of the metadata store's database.
 */
public class StorageException extends RegistryException {

	public StorageException(String code, String message, Throwable cause) {
		super(code, message, cause);
	}
}
