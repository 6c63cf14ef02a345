package SelneNor;

/**
 * The remote API refused the credentials (HTTP 401).
 */
public class AuthenticationException extends ApiException {

    public AuthenticationException(String code, String message) {
        super(code, message);
    }

    public AuthenticationException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
