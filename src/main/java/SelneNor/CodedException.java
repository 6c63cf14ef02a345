package SelneNor;

/**
 * An error of the encoders and stream handlers that carries a numeric code. It is unchecked:
 * element decoders throw it from methods that declare nothing.
 */
public class CodedException extends RuntimeException {

    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
