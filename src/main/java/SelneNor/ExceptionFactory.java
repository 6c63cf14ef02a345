package SelneNor;

/**
 * Creates RegistryExceptions from a code and a message with {0}, {1} ... placeholders.
 */
public class ExceptionFactory {

    public static RegistryException create(String code, String message) {
        return new RegistryException(code, message);
    }

    public static RegistryException create(String code, String message, Object[] args) {
        return new RegistryException(code, Localization.format(message, args));
    }
}
