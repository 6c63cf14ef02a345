package SelneNor;

/**
 * The checked error of the operation and script framework. It carries a code (an error name such
 * as "rsb:item" or an HTTP status such as "404"), a message and optional details.
 */
public class RegistryException extends Exception {

    private final String code;

    private String details;

    public RegistryException(String code, String message) {
        super(message);
        this.code = code;
    }

    public RegistryException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * The error code; may be null or empty.
     */
    public String getCode() {
        return code;
    }

    /**
     * Further details of the error (for example the body of an error response); may be null.
     */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
