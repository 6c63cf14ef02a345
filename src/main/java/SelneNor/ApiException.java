package SelneNor;

/**
 * An error answered by a remote API; its code is the HTTP status or the API's error code.
 */
public class ApiException extends RegistryException {

    public ApiException(String code, String message) {
        super(code, message);
    }

    public ApiException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
