package SelneNor;

/**
 * An error of the Google Docs operations.
 */
public class DocsException extends RegistryException {

    public static final String CODE = "DocsException";

    public DocsException(String message) {
        super(CODE, message);
    }

    /**
     * Wraps another error, keeping its code and message.
     */
    public DocsException(RegistryException cause) {
        super(cause.getCode(), cause.getMessage(), cause);
    }
}
