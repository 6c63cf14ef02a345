package SelneNor;

/**
 * The language of the driver's messages, and the formatting of messages with {0}, {1} ...
 * placeholders.
 */
public class Localization {

    /** The language code for which translations exist. */
    public static final String TRANSLATED_LOCALE = "ja";

    private static volatile String language = "en";

    /**
     * Sets the language code (for example "en" or "ja") of the messages.
     */
    public static void setLanguage(String lang) {
        language = OperatingSystemUtil.isNullOrEmpty(lang) ? "en" : lang;
    }

    /**
     * Translates the message into the current language and puts the parameters in place of its
     * {0}, {1} ... placeholders. Quotes are plain text, and a placeholder with no parameter stays.
     */
    public static String formatMessage(Translator translator, String message, Object... parameters) {
        if (message == null) return null;
        String text = translator == null ? message : translator.translate(language, message);
        return format(text, parameters);
    }

    /**
     * Puts the parameters in place of the {0}, {1} ... placeholders of the text.
     */
    public static String format(String text, Object... parameters) {
        if (text == null || parameters == null || parameters.length == 0) return text;
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (ch == '{') {
                int end = text.indexOf('}', i);
                if (end > i + 1) {
                    String num = text.substring(i + 1, end);
                    if (num.chars().allMatch(Character::isDigit)) {
                        int index = Integer.parseInt(num);
                        if (index < parameters.length) {
                            sb.append(String.valueOf(parameters[index]));
                            i = end + 1;
                            continue;
                        }
                    }
                }
            }
            sb.append(ch);
            i++;
        }
        return sb.toString();
    }

    /**
     * Creates an error whose code is errorKey and whose message is the formatted message.
     */
    public static RegistryException createException(Translator translator, String errorKey, String message, Object... parameters) {
        return new RegistryException(errorKey, formatMessage(translator, message, parameters));
    }
}
