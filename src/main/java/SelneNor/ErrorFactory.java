package SelneNor;

import java.sql.SQLException;

/**
 * Creates the errors of the engine and the connectors from a code and a message with {0}, {1} ...
 * placeholders.
 */
public class ErrorFactory {

    /**
     * An error with the given code and the message formatted with the arguments. It is a
     * ConnectorException, so it can be thrown where either that or RegistryException is declared.
     */
    public static ConnectorException create(String code, String message, Object... args) {
        return new ConnectorException(code, Localization.format(message, args));
    }

    /**
     * The message in the current language.
     */
    public static String translate(String message) {
        return Localization.formatMessage(Messages.instance, message);
    }

    /**
     * The message in the current language, formatted with the arguments.
     */
    public static String translateFormat(String message, Object[] args) {
        return Localization.formatMessage(Messages.instance, message, args);
    }

    /**
     * The connection string for a URL's remainder. No named configurations are stored, so the
     * remainder is itself the connection string.
     */
    public static String resolveConnectionString(String configId) {
        return configId == null ? "" : configId;
    }

    /**
     * An SQLException with the message.
     */
    public static SQLException createException(String message) {
        return new SQLException(message);
    }
}
