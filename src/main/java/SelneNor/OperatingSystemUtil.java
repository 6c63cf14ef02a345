package SelneNor;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for strings, numbers, exceptions and the platform. OsUtils, Util, Platform,
 * NumberUtils and UrlUtils are other names of this class. Every method is null-safe unless it
 * says otherwise.
 */
public class OperatingSystemUtil {

    /** The log that receives traced operation inputs. */
    private static final Logger TRACE_LOG = Logger.getLogger("SelneNor.trace");

    /** What a secret value is shown as in logs. */
    public static final String MASK = "********";

    protected OperatingSystemUtil() {
    }

    // ----- strings -----

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when both are null or both hold the same text, ignoring case.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * True when both are null or both hold the same text (case counts).
     */
    public static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same as equalsIgnoreCase: property names are compared without regard to case. */
    public static boolean nameEquals(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    /** Same as equalsIgnoreCase. */
    public static boolean matches(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    /** Same as equalsIgnoreCase, for OS names as getOsName returns them. */
    public static boolean isOs(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    /**
     * True when the text contains the part (case counts); false when either is null.
     */
    public static boolean contains(String text, String part) {
        return contains(text, part, false);
    }

    /**
     * True when the text contains the part, optionally ignoring case; false when either is null.
     */
    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (text == null || part == null) return false;
        if (ignoreCase) return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
        return text.contains(part);
    }

    /**
     * True when the array holds the value, ignoring case; false for a null array.
     */
    public static boolean contains(String[] values, String value) {
        return indexOf(values, value) > -1;
    }

    /**
     * The index of the first element equal to the value ignoring case; -1 when none or when the
     * array is null.
     */
    public static int indexOf(String[] values, String value) {
        if (values == null) return -1;
        for (int i = 0; i < values.length; i++) {
            if (equalsIgnoreCase(values[i], value)) return i;
        }
        return -1;
    }

    /** The default when the value is null or empty. */
    public static String defaultIfEmpty(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    /** The default when the value is null. */
    public static String defaultIfNull(String value, String def) {
        return value == null ? def : value;
    }

    /** The default when the value is null or empty. */
    public static String valueOrDefault(String value, String def) {
        return defaultIfEmpty(value, def);
    }

    /** The default when the value is null or empty. */
    public static String orDefault(String value, String def) {
        return defaultIfEmpty(value, def);
    }

    /** The default when the value is null or empty. */
    public static String withDefault(String value, String def) {
        return defaultIfEmpty(value, def);
    }

    /**
     * Replaces every occurrence of from by to; null stays null.
     */
    public static String replace(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }

    /**
     * Splits at every occurrence of the separator; the parts are trimmed and empty parts dropped.
     * Null or empty text gives an empty array.
     */
    public static String[] split(String s, String separator) {
        List<String> parts = new ArrayList<String>();
        if (!isEmpty(s)) {
            int start = 0;
            while (true) {
                int end = s.indexOf(separator, start);
                String part = (end < 0 ? s.substring(start) : s.substring(start, end)).trim();
                if (part.length() > 0) parts.add(part);
                if (end < 0) break;
                start = end + separator.length();
            }
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Splits at the separator. With trim the parts are trimmed; with quoted a separator inside
     * '...' or "..." does not split (the quotes are kept). Empty parts are kept; null or empty
     * text gives an empty array.
     */
    public static String[] tokenize(String s, boolean trim, String separator, boolean quoted) {
        List<String> parts = new ArrayList<String>();
        if (isEmpty(s)) return new String[0];
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        int i = 0;
        while (i < s.length()) {
            char ch = s.charAt(i);
            if (quoted && quote == 0 && (ch == '\'' || ch == '"')) {
                quote = ch;
            } else if (quoted && ch == quote) {
                quote = 0;
            } else if (quote == 0 && s.startsWith(separator, i)) {
                parts.add(trim ? cur.toString().trim() : cur.toString());
                cur.setLength(0);
                i += separator.length();
                continue;
            }
            cur.append(ch);
            i++;
        }
        parts.add(trim ? cur.toString().trim() : cur.toString());
        return parts.toArray(new String[0]);
    }

    /** The array as a modifiable list; null gives an empty list. */
    public static ArrayList<String> toList(String[] values) {
        ArrayList<String> list = new ArrayList<String>();
        if (values != null) Collections.addAll(list, values);
        return list;
    }

    /** The keys of the map. */
    public static Enumeration keys(Map map) {
        return Collections.enumeration(map.keySet());
    }

    /**
     * The name with every character other than a letter, digit or underscore replaced by an
     * underscore (the UseSimpleNames rule).
     */
    public static String toSimpleName(String name) {
        if (name == null) return null;
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            sb.append(Character.isLetterOrDigit(ch) || ch == '_' ? ch : '_');
        }
        return sb.toString();
    }

    /** Same as toSimpleName. */
    public static String normalizeName(String name) {
        return toSimpleName(name);
    }

    /**
     * Puts the arguments in place of the {0}, {1} ... placeholders (plain substitution; quotes are
     * plain text).
     */
    public static String format(String pattern, Object... args) {
        return Localization.format(pattern, args);
    }

    /** The placeholder number i as text, for building {i} patterns. */
    public static String placeholder(int i) {
        return String.valueOf(i);
    }

    /** The message in the current language. */
    public static String formatMessage(String message) {
        return Localization.formatMessage(Messages.instance, message);
    }

    /** The text of the value; null stays null. */
    public static String stringValue(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** The text of the value; an exception gives its message, null gives "". */
    public static String asString(Object value) {
        if (value == null) return "";
        if (value instanceof Throwable) return describe((Throwable) value);
        return String.valueOf(value);
    }

    /**
     * The value, or the mask when the name is one of the secret names (ignoring case) and the
     * value is not empty.
     */
    public static String maskSecret(String name, String value, String[] secretNames) {
        if (!isEmpty(value) && indexOf(secretNames, name) > -1) return MASK;
        return value;
    }

    /**
     * Joins the lines of a raw header block with CRLF, adding each non-empty line to lines. Lines
     * whose header name is in omit are left out (null leaves none out); with namesOnly only the
     * names are kept.
     */
    public static String formatHeaders(List<String> lines, String headers, String[] omit, boolean namesOnly) {
        StringBuilder sb = new StringBuilder();
        if (headers == null) return "";
        for (String line : headers.split("\r?\n")) {
            if (line.trim().length() == 0) continue;
            int colon = line.indexOf(':');
            String name = colon < 0 ? line.trim() : line.substring(0, colon).trim();
            if (indexOf(omit, name) > -1) continue;
            String text = namesOnly ? name : line;
            lines.add(text);
            sb.append(text).append("\r\n");
        }
        return sb.toString();
    }

    // ----- encoding -----

    /** URL-encodes the text as UTF-8 form data (space as '+'); null gives "". */
    public static String urlEncode(String s) {
        if (s == null) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Percent-encodes the text as UTF-8 for a URL path or query (space as %20); null gives "". */
    public static String encode(String s) {
        return urlEncode(s).replace("+", "%20");
    }

    /** Decodes URL-encoded UTF-8 text; null stays null. */
    public static String decode(String s) {
        if (s == null) return null;
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The UTF-8 bytes of the text; null gives none. */
    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** The bytes of the text in the named charset; null gives none. */
    public static byte[] toBytes(String s, String charset) throws RegistryException {
        if (s == null) return new byte[0];
        try {
            return s.getBytes(Charset.forName(charset));
        } catch (IllegalArgumentException e) {
            throw new RegistryException("Charset", "Unknown charset: " + charset, e);
        }
    }

    // ----- numbers and booleans -----

    /**
     * The integer value of the text, or the default when it is empty or not a number.
     */
    public static int toInt(String s, int def) {
        if (isEmpty(s)) return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The integer value of the text, or 0 when it is empty or not a number. */
    public static int toInt(String s) {
        return toInt(s, 0);
    }

    /**
     * The integer value of the text; throws NumberFormatException when it is not a number.
     */
    public static int parseInt(String s) {
        if (s == null) throw new NumberFormatException("null");
        return Integer.parseInt(s.trim());
    }

    /**
     * "true", "yes", "on" and "1" give true; "false", "no", "off" and "0" give false (any case);
     * anything else, null included, gives the default.
     */
    public static boolean toBoolean(String s, boolean def) {
        if (s == null) return def;
        String v = s.trim().toLowerCase(Locale.ROOT);
        if (v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1")) return true;
        if (v.equals("false") || v.equals("no") || v.equals("off") || v.equals("0")) return false;
        return def;
    }

    public static String numberToString(long n) {
        return Long.toString(n);
    }

    /** "true" or "false". */
    public static String boolToString(boolean b) {
        return b ? "true" : "false";
    }

    // ----- exceptions -----

    /**
     * The message of the exception, or its class name when it has none.
     */
    public static String describe(Throwable e) {
        return ExceptionUtil.messageOf(e);
    }

    /** Same as describe. */
    public static String getErrorMessage(Throwable e) {
        return describe(e);
    }

    /** Same as describe. */
    public static String messageOf(Throwable e) {
        return describe(e);
    }

    /** The stack trace of the exception as text. */
    public static String getStackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // ----- platform -----

    /**
     * The family of the operating system: "Windows", "Mac" or "Unix".
     */
    public static String getOsName() {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.startsWith("windows")) return "Windows";
        if (os.startsWith("mac")) return "Mac";
        return "Unix";
    }

    /** The system property, or the default when it is not set. */
    public static String getProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    /** The system property, or the default when it is not set. */
    public static String getSystemProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    /** Whether the driver runs on Google App Engine; it never does here. */
    public static boolean isAppEngine() {
        return false;
    }

    /**
     * Fails for an operation that the current platform does not support; called only where
     * isAppEngine is true.
     */
    public static void validatePlatform(NodeCursor cursor, String[] args) throws RegistryException {
        throw new RegistryException("Platform", "This operation is not supported in the GAE platform.");
    }

    /**
     * Turns a file: URI into a local path; other text is returned as it is.
     */
    public static String toLocalPath(String uri) {
        if (uri != null && uri.regionMatches(true, 0, "file:", 0, 5)) {
            try {
                return Paths.get(URI.create(uri)).toString();
            } catch (RuntimeException e) {
                return uri.substring(5);
            }
        }
        return uri;
    }

    /**
     * Writes the bytes to the file at path, replacing it.
     */
    public static void writeFile(NodeCursor cursor, byte[] data, String path) throws RegistryException {
        try {
            Files.write(Paths.get(path), data);
        } catch (IOException | RuntimeException e) {
            throw new RegistryException("WriteFile", "Unable to write the file " + path + ": " + describe(e), e);
        }
    }

    // ----- tracing -----

    /** Whether operation inputs are traced (the SelneNor.trace log is at FINEST). */
    public static boolean isTracing() {
        return TRACE_LOG.isLoggable(Level.FINEST);
    }

    /** Same as isTracing. */
    public static boolean isTraceEnabled() {
        return isTracing();
    }

    /** Same as isTracing. */
    public static boolean isEnabled() {
        return isTracing();
    }

    /**
     * Writes the operation's inputs (the cursor's root item) to the trace log; names listed in
     * masked have their values masked.
     */
    public static void trace(NodeCursor cursor, String[] masked) {
        RssItem root = cursor.getRoot();
        if (root == null || !isTracing()) return;
        for (String name : root.getNames()) {
            TRACE_LOG.finest(name + " = " + maskSecret(name, root.getValue(name), masked));
        }
    }

    /** Same as trace. */
    public static void traceInputs(NodeCursor cursor, String[] masked) {
        trace(cursor, masked);
    }

    /** Same as trace. */
    public static void emit(NodeCursor cursor, String[] masked) {
        trace(cursor, masked);
    }

    /**
     * Whether the trial period has run out. No trial licence can be installed in this driver
     * (coreInstallLicense always fails), so there is no trial that has not run out: always true.
     */
    public static boolean isExpired() {
        return true;
    }

    /** Fails with the expiry error; called only where isExpired is true. */
    public static void reportExpired(NodeCursor cursor, String[] args) throws RegistryException {
        throw new RegistryException("Expired", "The trial period has expired.");
    }

    // ----- request error settings -----

    /**
     * Records on the request item where the API's error answers hold their message and code,
     * which codes mean a rate limit, how codes are matched and the answer format. Each list goes
     * in comma-separated under ErrorMessagePaths, ErrorCodePaths, ErrorCodeFallbackPaths and
     * RateLimitCodes; the others under ErrorMatchMode and ErrorFormat.
     */
    public static void configureErrors(RssItem request, String[] messagePaths, String[] codePaths,
            String[] codeFallbackPaths, String[] rateLimitCodes, String matchMode, Object reserved1,
            Object reserved2, String format) {
        request.setValue("ErrorMessagePaths", join(messagePaths));
        request.setValue("ErrorCodePaths", join(codePaths));
        request.setValue("ErrorCodeFallbackPaths", join(codeFallbackPaths));
        request.setValue("RateLimitCodes", join(rateLimitCodes));
        request.setValue("ErrorMatchMode", matchMode);
        request.setValue("ErrorFormat", format);
    }

    private static String join(String[] values) {
        return values == null ? "" : String.join(",", values);
    }
}
