package SelneNor;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * Converts values between the engine's types: text, numbers, booleans and date/times. The
 * static helpers compare and hash values the way SQL compares them.
 */
public class ValueConverter {
	/** Strips what only marks a type (DateTimeValue becomes a Timestamp). */
	public Object normalize(Object value) {
		return value instanceof DateTimeValue ? ((DateTimeValue) value).toTimestamp() : value;
	}

	/**
	 * The value as the given java.sql.Types type; NULL and empty text for a non-text type give
	 * NULL. Text that does not read as the type is an error.
	 */
	public Object convert(Object value, int sqlType, int precision) throws Exception {
		if (value == null) {
			return null;
		}
		value = normalize(value);
		String text = value instanceof String ? ((String) value).trim() : null;
		if (text != null && text.isEmpty() && sqlType != Types.VARCHAR && sqlType != Types.CHAR && sqlType != Types.LONGVARCHAR && sqlType != Types.NVARCHAR && sqlType != Types.OTHER) {
			return null;
		}
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
			return (int) toLongStrict(value);
		case Types.BIGINT:
			return toLongStrict(value);
		case Types.FLOAT: case Types.DOUBLE: case Types.REAL:
			return toNumberStrict(value).doubleValue();
		case Types.DECIMAL: case Types.NUMERIC:
			return new BigDecimal(toNumberStrict(value).toString());
		case Types.BOOLEAN: case Types.BIT:
			if (value instanceof Boolean) {
				return value;
			}
			if (value instanceof Number) {
				return ((Number) value).doubleValue() != 0;
			}
			return "true".equalsIgnoreCase(text) || "1".equals(text) || "yes".equalsIgnoreCase(text);
		case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
			return toDateTime(value, null).toTimestamp();
		case Types.DATE:
			return new java.sql.Date(toDateTime(value, null).getMillis());
		case Types.TIME:
			return value instanceof java.sql.Time ? value : text != null ? java.sql.Time.valueOf(text) : new java.sql.Time(toDateTime(value, null).getMillis());
		case Types.VARCHAR: case Types.CHAR: case Types.LONGVARCHAR: case Types.NVARCHAR:
			return toText(value);
		default:
			return value;
		}
	}

	public long toLong(Object value, long def) {
		Number n = toNumber(value);
		return n == null ? def : n.longValue();
	}

	public String toText(Object value, String def) {
		return value == null ? def : toText(value);
	}

	/** The value as a DateTimeValue; NULL gives def, unreadable text is an error. */
	public DateTimeValue toDateTime(Object value, DateTimeValue def) throws RegistryException {
		if (value == null) {
			return def;
		}
		if (value instanceof DateTimeValue) {
			return (DateTimeValue) value;
		}
		if (value instanceof java.util.Date) {
			return new DateTimeValue(((java.util.Date) value).getTime());
		}
		if (value instanceof Number) {
			return new DateTimeValue(((Number) value).longValue());
		}
		return DateParser.parse(value.toString(), false, false);
	}

	/** The value as a double, def for NULL or text that is no number. */
	public static double toDouble(Object value, double def) {
		Number n = toNumber(value);
		return n == null ? def : n.doubleValue();
	}

	/** The value as a long (0 when it is no number). */
	public static long toLong(Object value) {
		Number n = toNumber(value);
		return n == null ? 0 : n.longValue();
	}

	/** The value as a number, or null when it is none (text that reads as a number counts). */
	public static Number toNumber(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof String) {
			try {
				return parseNumber(((String) value).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	/** Reads a number: a Long when integral, else a Double. */
	public static Number parseNumber(String s) {
		if (s.matches("[-+]?\\d{1,18}")) {
			return Long.parseLong(s);
		}
		if (!s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
			throw new NumberFormatException(s);
		}
		return Double.parseDouble(s);
	}

	private static Number toNumberStrict(Object value) throws Exception {
		Number n = toNumber(value);
		if (n == null) {
			throw new Exception("The value [" + value + "] is not a number.");
		}
		return n;
	}

	private static long toLongStrict(Object value) throws Exception {
		Number n = toNumberStrict(value);
		if (n instanceof Double && n.doubleValue() != Math.rint(n.doubleValue())) {
			throw new Exception("The value [" + value + "] is not an integer.");
		}
		return n.longValue();
	}

	/** The value as text (booleans lower case, integral doubles without ".0"). */
	public static String toText(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !Double.isInfinite((Double) value) && Math.abs((Double) value) < 1e15) {
			return Long.toString(((Double) value).longValue());
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).stripTrailingZeros().toPlainString();
		}
		return value.toString();
	}

	/**
	 * Compares two non-null values: as numbers when both read as numbers, as date/times when one
	 * is one, as booleans when one is one, else as text.
	 */
	public static int compare(Object a, Object b) {
		a = a instanceof DateTimeValue ? ((DateTimeValue) a).toTimestamp() : a;
		b = b instanceof DateTimeValue ? ((DateTimeValue) b).toTimestamp() : b;
		if (a instanceof java.util.Date || b instanceof java.util.Date) {
			try {
				return Long.compare(SqlFunction.converter.toDateTime(a, null).getMillis(), SqlFunction.converter.toDateTime(b, null).getMillis());
			} catch (RegistryException e) {
				return toText(a).compareTo(toText(b));
			}
		}
		if (a instanceof Boolean || b instanceof Boolean) {
			Boolean x = a instanceof Boolean ? (Boolean) a : Boolean.valueOf(toText(a).trim());
			Boolean y = b instanceof Boolean ? (Boolean) b : Boolean.valueOf(toText(b).trim());
			return x.compareTo(y);
		}
		if (a instanceof Number || b instanceof Number) {
			Number x = toNumber(a);
			Number y = toNumber(b);
			if (x != null && y != null) {
				return new BigDecimal(x.toString()).compareTo(new BigDecimal(y.toString()));
			}
		}
		return toText(a).compareTo(toText(b));
	}

	/** A hash that agrees with compare for numbers (1 and 1.0 hash alike). */
	public static int hashOf(Object value) {
		if (value == null) {
			return 0;
		}
		if (value instanceof Number) {
			return Double.hashCode(((Number) value).doubleValue());
		}
		if (value instanceof DateTimeValue) {
			return Long.hashCode(((DateTimeValue) value).getMillis());
		}
		return value.hashCode();
	}

	/** SQL LIKE: % any text, _ one character; case-insensitive. */
	public static boolean like(String text, String pattern) {
		StringBuilder re = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%') {
				re.append(".*");
			} else if (c == '_') {
				re.append('.');
			} else {
				re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
		}
		return java.util.regex.Pattern.compile(re.toString(), java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL).matcher(text).matches();
	}

	/** The java.sql.Types code of a script type (xs:string, integer, datetime ...) or SQL type name. */
	public static int fromTypeName(String type) {
		String t = type == null ? "" : type.toLowerCase();
		if (t.startsWith("xs:")) {
			t = t.substring(3);
		}
		switch (t) {
		case "int": case "integer": case "smallint": case "tinyint": return Types.INTEGER;
		case "long": case "bigint": return Types.BIGINT;
		case "double": case "float": case "real": return Types.DOUBLE;
		case "decimal": case "numeric": return Types.DECIMAL;
		case "boolean": case "bool": case "bit": return Types.BOOLEAN;
		case "datetime": case "timestamp": return Types.TIMESTAMP;
		case "date": return Types.DATE;
		case "time": return Types.TIME;
		default: return Types.VARCHAR;
		}
	}
}
