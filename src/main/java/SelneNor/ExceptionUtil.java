package SelneNor;

/**
 * Helpers for reporting and wrapping exceptions.
 */
public class ExceptionUtil {

    /**
     * The message of the exception, or its class name when it has none.
     */
    public static String messageOf(Throwable e) {
        if (e == null) return "";
        String msg = e.getMessage();
        return msg == null ? e.getClass().getName() : msg;
    }

    /**
     * The exception itself when it is a RegistryException; otherwise a RegistryException that
     * carries its message and has it as cause.
     */
    public static RegistryException wrap(Throwable e) {
        if (e instanceof RegistryException) return (RegistryException) e;
        return new RegistryException(e.getClass().getSimpleName(), messageOf(e), e);
    }
}
