/*
 * Static helpers shared by the schema code: null-safe and locale-aware string comparison, name and
 * number formatting, mapping between data-type tags and codes, hash-name normalization, factories
 * for SchemaException with fixed codes, and two file writers. Every member is static and the class
 * holds no mutable state; its one field is the fixed root locale used so case folding gives the
 * same result whatever the default locale is. The file writers close the streams they use in
 * finally blocks and turn write failures into SchemaException.
 */
package SelneNor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

class CommonUtils {
    // Using this locale ensures similar behavior on all installations.
    private static final Locale rootLocale = new Locale("");

    /**
     * Null counts as empty; a length is never negative, so this is true only for null or the
     * zero-length string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Two nulls are equal; a null never equals a non-null string.
     */
    public static boolean equalsNullSafe(String a, String b) {
        if (a == null)
            return b == null;
        return a.equals(b);
    }

    /**
     * Passing a null locale selects the plain String.equalsIgnoreCase branch of equalsWithLocale.
     */
    public static boolean equalsIgnoreCaseNullSafe(String a, String b) {
        return equalsWithLocale(a, b, null);
    }

    public static boolean equalsWithRootLocale(String a, String b) {
        return equalsWithLocale(a, b, rootLocale);
    }

    /**
     * Null matches only null. Unequal lengths return false before any case folding, so a pair
     * whose case forms differ in length, such as a German sharp s against "SS", never matches.
     * With a locale it tries exact equality, then the lower-case forms, then the upper case of
     * those lower forms, all in that locale.
     */
    public static boolean equalsWithLocale(String a, String b, Locale locale) {
        if (a == null || b == null)
            return a == b;
        if (a.length() != b.length())
            return false;
        if (locale == null) {
            return a.equalsIgnoreCase(b);
        } else if (a.equals(b)) {
            return true;
        } else {
            String a2 = a.toLowerCase(locale);
            String b2 = b.toLowerCase(locale);
            if (a2.equals(b2)) {
                return true;
            } else {
                return a2.toUpperCase(locale).equals(b2.toUpperCase(locale));
            }
        }
    }

    /**
     * Null passes through; the root locale keeps "I" folding to "i" even when the default locale
     * is Turkish, which would give a dotless i.
     */
    public static String toLowerRoot(String str) {
        if (str != null)
            return str.toLowerCase(rootLocale);
        return null;
    }

    /**
     * Throws NumberFormatException for null or non-numeric text.
     */
    public static int parseInteger(String str) {
        // Use Java API utility.
        return Integer.parseInt(str);
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    /**
     * Tags are matched after upper-casing in the default locale and return the codes dataTypeName
     * maps back. Exact tags are tested first; any other name starting with N returns 4, so "n2"
     * and "NUMBER" both give 4, and unknown names give 0. A null name throws.
     */
    public static int parseDataTypeCode(String name) {
        String typeName = name.toUpperCase();

        if (typeName.equals("DT"))
            return 5;
        if (typeName.equals("TM"))
            return 6;
        if (typeName.equals("R"))
            return 7;
        if (typeName.equals("ID"))
            return 1;
        if (typeName.equals("AN"))
            return 3;
        if (typeName.equals("A"))
            return 2;
        if (typeName.equals("B"))
            return 8;
        if (typeName.startsWith("N"))
            return 4;
        return 0;
    }

    /**
     * Reverse of parseDataTypeCode for codes 0 to 8; code 9 has a name but parseDataTypeCode never
     * returns it, and any other code yields an empty string.
     */
    public static String dataTypeName(int code) {
        switch (code) {
            case 0:
                return "None";
            case 1:
                return "ID";
            case 2:
                return "A";
            case 3:
                return "AN";
            case 4:
                return "N";
            case 5:
                return "DT";
            case 6:
                return "TM";
            case 7:
                return "R";
            case 8:
                return "B";
            case 9:
                return "Composite";
            default:
                return "";
        }
    }

    /**
     * Lower-cases with the root locale, then maps each accepted spelling or dotted object
     * identifier to one canonical name, e.g. "SHA256" becomes "sha256" and then "sha-256". Null
     * and empty input both return an empty string; any other unknown name throws SchemaException
     * with code 1099.
     */
    public static String normalizeHashAlgorithm(String name) {
        if (name == null)
            name = "";
        String algorithm = null;
        name = toLowerRoot(name);
        if (name.equals("")) {
            algorithm = "";
        } else if (name.equals("sha1") || name.equals("sha-1") || name.equals("1.3.14.3.2.26")) {
            algorithm = "sha1";
        } else if (name.equals("md5") || name.equals("1.2.840.113549.2.5")) {
            algorithm = "md5";
        } else if (name.equals("sha-256") || name.equals("sha256") || name.equals("2.16.840.1.101.3.4.2.1")) {
            algorithm = "sha-256";
        } else if (name.equals("sha-384") || name.equals("sha384") || name.equals("2.16.840.1.101.3.4.2.2")) {
            algorithm = "sha-384";
        } else if (name.equals("sha-512") || name.equals("sha512") || name.equals("2.16.840.1.101.3.4.2.3")) {
            algorithm = "sha-512";
        } else if (name.equals("sha-224") || name.equals("sha224") || name.equals("2.16.840.1.101.3.4.2.4")) {
            algorithm = "sha-224";
        } else {
            throw new SchemaException(1099, "Unsupported hash algorithm.");
        }
        return algorithm;
    }

    /**
     * Splits on each separator character without regular expressions. Empty input returns an empty
     * array; adjacent separators give empty tokens, so "a,,b" gives a, "", b, and a leading
     * separator gives a leading empty token. A null string throws.
     */
    public static String[] splitString(String str, char sep) {
        String[] parts = {};
        int size = str.length();
        if (size <= 0)
            return parts;
        ArrayList<String> tokens = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < size; i++) {
            if (str.charAt(i) == sep) {
                tokens.add(str.substring(start, i));
                start = i + 1;
            }
        }
        // A trailing separator adds no empty token.
        if (start < size)
            tokens.add(str.substring(start, size));
        // The zero-length array only supplies the element type; toArray allocates a new array of
        // the right size.
        return tokens.toArray(parts);
    }

    /**
     * Only one-character results are padded: 7 gives name07, 12 gives name12, and -5 stays name-5
     * because "-5" already has two characters.
     */
    public static String appendTwoDigitIndex(String name, int index) {
        String indexStr = intToString(index);
        if (indexStr.length() == 1)
            indexStr = "0" + indexStr;
        return name + indexStr;
    }

    public static boolean isAsciiDigit(char ch) {
        return (ch >= '0' && ch <= '9');
    }

    /**
     * Only ASCII 0 to 9 count; an empty string returns true because the loop never runs.
     */
    public static boolean isDigits(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isAsciiDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespaceChar(char ch) {
        // Java API utility works for Unicode.
        return Character.isWhitespace(ch);
    }

    /**
     * Keeps a per-base counter in the caller's map as an Integer. With withSuffix the stored value
     * is the number just used: first call on "seg" returns "seg1" and stores 1, the next returns
     * "seg2" and stores 2. Without it the stored value is the next suffix: first call returns
     * "seg" and stores 2, then "seg_2" stores 3. Both modes share one counter per base name.
     */
    public static String nextUniqueName(Hashtable map, String baseName, boolean withSuffix) {
        String name = baseName;
        int nextId = 0;
        Object value = MapUtils.get(map, baseName);
        if (value != null)
            nextId = ((Integer) value).intValue();
        if (withSuffix) {
            // Always append the name with a numerical suffix.
            nextId++;
            name += nextId;
        } else {
            // First occurrence has no suffix.
            if (nextId != 0) {
                name += "_" + nextId;
            } else {
                nextId = 1;
            }
            nextId++;
        }
        // Save the increment
        MapUtils.put(map, baseName, new Integer(nextId));
        return name;
    }

    /**
     * Longer strings are returned unchanged, never cut; e.g. padLeftNumber(42, '0', 5) gives
     * "00042".
     */
    public static String padLeftNumber(int number, char padChar, int length) {
        return padLeft("" + number, padChar, length);
    }

    public static String padLeft(String str, char padChar, int length) {
        int strLen = str.length();
        if (strLen >= length)
            return str;
        String res = "";
        for (int i = 0; i < length - strLen; i++) {
            res = res + padChar;
        }
        return res + str;
    }

    /**
     * Gives the same result as appendTwoDigitIndex for 0 to 99; wider numbers are appended as they
     * are.
     */
    public static String appendTwoDigitSuffix(String fileName, int num) {
        return fileName + padLeftNumber(num, '0', 2);
    }

    public static String toUnderscoreName(String name) {
        return sanitizeName(name, '_');
    }

    /**
     * The prefix is added only when the first character is neither a letter nor an underscore, and
     * that first character is kept as is. Later characters other than Unicode letters, digits,
     * '-', '_' and '.' become '_', so toUnderscoreName("9 a/b") gives "_9_a_b".
     */
    public static String sanitizeName(String name, char prefixChar) {
        if (isEmpty(name))
            return "";
        StringBuilder result = new StringBuilder();
        char ch0 = name.charAt(0);
        if (ch0 != '_' && !isLetterChar(ch0))
            result.append(prefixChar);
        result.append(ch0);
        int size = name.length();
        for (int i = 1; i < size; i++) {
            char ch = name.charAt(i);
            if (!isLetterChar(ch) && !isDigitChar(ch) && (ch != '-') && (ch != '_') && (ch != '.'))
                ch = '_';
            result.append(ch);
        }
        return result.toString();
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 with "MM/dd/yyyy". Any
     * failure, including a bad pattern or a null date, returns false. parse(String) needs only a
     * valid leading part, so text after a valid date does not make it fail.
     */
    public static boolean isValidDate(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setLenient(false);
            sdf.parse(date);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * These factories return rather than throw, so callers write "throw
     * CommonUtils.undefinedSegmentError(tag)". Codes are shared: 1011 serves missing elements,
     * components and field values, and 1020 serves both composite checks.
     */
    public static SchemaException undefinedSegmentError(String segmentTag) {
        return new SchemaException(1004,
                "The segment with tag " + segmentTag + " is not defined in the specified schema.");
    }

    public static SchemaException invalidMessageError(String message) {
        return new SchemaException(1010, message);
    }

    public static SchemaException missingElementError(String segmentName, int position) {
        return new SchemaException(1011,
                "Segment " + segmentName + " does not have an element at position " + position);
    }

    public static SchemaException compositeElementError(String segmentName, int position) {
        return new SchemaException(1020,
                "Element at position " + position + " in segment " + segmentName + " is a composite structure.");
    }

    public static SchemaException nonCompositeElementError(String elementName, int position) {
        return new SchemaException(1020,
                "Element at position " + position + " in segment " + elementName + " is not a composite structure.");
    }

    public static SchemaException missingComponentError(String elementName, int position) {
        return new SchemaException(1011,
                "Element " + elementName + " does not have a component at position " + position);
    }

    public static SchemaException missingFieldValueError(String segmentName, String fieldName) {
        return new SchemaException(1011,
                "Segment " + segmentName + " does not have a value for field " + fieldName);
    }

    public static SchemaException unsupportedError(String detail) {
        return new SchemaException(1044, detail);
    }

    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    public static boolean isLetterChar(char ch) {
        // Java API utility works for Unicode.
        return Character.isLetter(ch);
    }

    public static boolean isDigitChar(char ch) {
        // Java API utility works for Unicode.
        return Character.isDigit(ch);
    }

    /**
     * Throws in both branches, so it never returns: an IOException gets code 1000, anything else
     * 1099, and the original exception is kept as the cause.
     */
    public static SchemaException wrapException(Throwable e) {
        if (e instanceof IOException) {
            throw new SchemaException(e, 1000, e.getMessage());
        } else {
            throw new SchemaException(e, 1099, e.getMessage());
        }
    }

    /**
     * Creates or truncates the destination, writes dataBytes first only when read is true, then
     * either copies the whole stream in 4096-byte chunks or, when is is null, writes blankBytes.
     * The stream passed in is closed here even though the caller opened it, and close failures are
     * ignored. Any failure while writing becomes SchemaException code 1000.
     */
    public static void writeFile(byte[] dataBytes, boolean read, InputStream is, byte[] blankBytes,
                                 String destination) {
        InputStream dataIs = is;
        byte[] inputBytes = blankBytes;
        FileOutputStream fos = null;
        try {
            File outFolder = new File(destination);

            fos = new FileOutputStream(outFolder);
            boolean fWrite = read;
            if (fWrite)
                fos.write(dataBytes);
            if (dataIs != null) {
                byte[] buf = new byte[4096];
                int nread = 0;
                while (true) {
                    nread = dataIs.read(buf, 0, buf.length);
                    // read returns -1 at end of stream; a count of 0 also ends the copy.
                    if (nread <= 0)
                        break;
                    fos.write(buf, 0, nread);
                }
            } else {
                fos.write(inputBytes);
            }
        } catch (Exception ex) {
            throw new SchemaException(1000,
                    SchemaException.messageOf(ex));
        } finally {
        	try {
            if(is != null)
				is.close();
        	}catch(IOException e) {}
            try {
            if (fos != null)
                fos.close();
        	}catch(IOException e) {}

        }

    }

    /**
     * Writes an optional content-type line, a Content-Length header equal to data.length, the
     * header block terminator and then the body. E.g. 5 bytes with a blank content type write only
     * "Content-Length: 5", HEADER_BLOCK_END and the 5 bytes; an empty array writes the header with
     * length 0 and no body.
     */
    public static void writeFileWithHeader(String contentType, byte[] data, String destination) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(destination);
            if (!CharsetUtils.isBlank(contentType)) {
                out.write(CharsetUtils.toBytes(contentType));
                out.write(LineConstants.HEADER_LINE_END);
            }
            out.write(CharsetUtils.toBytes("Content-Length: " +data.length));
            out.write(LineConstants.HEADER_BLOCK_END);
            if (data.length > 0) {
                out.write(data);
            }
        } catch (FileNotFoundException e) {
            throw new SchemaException(e);
        } catch (IOException e) {
            throw new SchemaException(e);

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void setBuilderLength(StringBuilder builder, int length) {
        builder.setLength(length);
    }
}
