package SelneNor;

/**
 * The error of the per-statement connectors. It is a RegistryException, so that the errors that
 * ErrorFactory creates can be thrown both from connectors and from operations.
 */
public class ConnectorException extends RegistryException {

    public ConnectorException(String code, String message) {
        super(code, message);
    }

    public ConnectorException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
