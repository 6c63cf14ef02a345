/*
 * Holds English message texts and a translator that swaps a message for its Japanese text when the
 * translated locale is asked for. The static helpers pass the shared singleton instance to
 * Localization, which uses it as the translator.
 */
package SelneNor;

import java.util.Hashtable;

public class Messages implements Translator {
    public static Messages instance = new Messages();
    public static final String oauthTokenMissing = "You must supply the OAuthAccessToken.";
    public static final String sourceRequired = "You must specify one of the following: LocalFile path, Content or FileData.";
    public static final String localFileNotFound = "The specified local file {0} does not exist.";
    public static final String sqlUnsupported = "The SQL statement \'{0}\' is not supported.";
    public static final String sqlEmpty = "The SQL statement must not be empty.";
    public static final String unknownOperation = "Unknown operation: {0}";
    public static final String authFailed = "Authorization process failed. Please check for missing or invalid OAuth credentials.";
    private Hashtable<String, String> translations = null;

    protected Messages() {
        this.translations = new Hashtable<>();
        // Map keys are the literal English texts, so they must match the constants character for
        // character; only these two messages have translations.
        this.translations.put("You must supply the OAuthAccessToken.", "OAuthAccessTokenを提供する必要があります。");
        this.translations.put("You must specify one of the following: LocalFile path, Content or FileData.", "LocalFileパスまたはFileDataのいずれかを指定する必要があります。");
    }

    @Override
    public String translate(String category, String key) {
        // The key is the fallback, so other categories get the English text back unchanged.
        String result = key;
        if (category.equals(Localization.TRANSLATED_LOCALE)) {
            String translation = this.translations.get(key);
            // A missing or empty entry also falls back, so translating sqlEmpty under the
            // translated locale still yields the English text.
            if (!OperatingSystemUtil.isNullOrEmpty(translation)) {
                result = translation;
            }
        }

        return result;
    }

    public static String format(String message, Object... parameters) {
        return Localization.formatMessage(instance, message, parameters);
    }

    /**
     * The exception text is built through Localization with this translator, using the given key,
     * message and parameters.
     */
    public static RegistryException newException(String errorMessageKey, String message, Object... parameters) {
        return Localization.createException(instance, errorMessageKey, message, parameters);
    }
}
