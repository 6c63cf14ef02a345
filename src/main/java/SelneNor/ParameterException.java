package SelneNor;

/**
 * A required or valid input of an operation is missing.
 */
public class ParameterException extends RegistryException {

    public static final String CODE = "ParameterException";

    public ParameterException(String message) {
        super(CODE, message);
    }
}
