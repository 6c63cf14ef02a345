package SelneNor;

/**
 * The remote API refused a request because too many were sent (HTTP 429).
 */
public class RateLimitException extends ApiException {

    public RateLimitException(String code, String message) {
        super(code, message);
    }

    public RateLimitException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
