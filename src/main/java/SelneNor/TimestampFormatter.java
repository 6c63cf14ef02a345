/*
 * Formats a timestamp's fields as text, through java.time looked up by reflection when it is
 * present and through DateTimeValue otherwise. The static block resolves the shared Method handles
 * once, and each instance compiles its pattern with them. formatTimestamp uses that formatter only
 * when both it and the format method are available.
 */
package SelneNor;

import java.lang.reflect.Method;

class TimestampFormatter {
	private static Method zonedOfMethod = null;
	private static Method ofPatternMethod = null;
	private static Method formatMethod = null;
	private static Object systemZone = null;

	private Object formatter = null;

	/**
	 * An unavailable ofPattern or a rejected pattern leaves formatter null, which selects the
	 * fallback path.
	 */
	public TimestampFormatter(String pattern) {
		try {
			if (ofPatternMethod != null)
				formatter = ofPatternMethod.invoke(null, pattern);
		} catch (Exception e) {
		}
	}

	static {
		try {
			Class cDateTime = Class.forName("java.time.ZonedDateTime");
			Class cZoneId = Class.forName("java.time.ZoneId");

			if (cDateTime != null && cZoneId != null) {
				// ofPattern is looked up only after this succeeds in the same try, so a non-null
				// formatter implies zonedOfMethod and systemZone are set.
				zonedOfMethod = cDateTime.getMethod("of", int.class, int.class, int.class, int.class, int.class, int.class, int.class, cZoneId);
				systemZone = cZoneId.getMethod("systemDefault").invoke(null);
			}

			Class c = Class.forName("java.time.format.DateTimeFormatter");
			Class cTemporalAccessor = Class.forName("java.time.temporal.TemporalAccessor");

			ofPatternMethod = c.getMethod("ofPattern", String.class);

			if (ofPatternMethod != null)
				formatMethod = c.getMethod("format", cTemporalAccessor);
		} catch (Exception e) {
		}
	}

	public String formatTimestamp(int year, int month, int day, int hour, int minute, int second, int nano) throws Exception {
		if (formatter != null && formatMethod != null) {
			Object odt = zonedOfMethod.invoke(null, year, month, day, hour, minute, second, nano, systemZone);

			return (String)formatMethod.invoke(formatter, odt);
		} else {
			// Example: nano 123450000 gives ms 123 and ns 450000. The digits become "450000",
			// trailing zeros trim to "45" with at least one digit kept, and they go in just before
			// the offset sign, after the three millisecond digits.
			int ms = nano / 1000000;
			int ns = nano % 1000000;
			DateTimeValue dt = new DateTimeValue(year, month, day, hour, minute, second, ms);
			String result = null;

			if (ns == 0) // If the nano seconds is zero, then format the timestamp directly
				result = dt.format("yyyy-MM-dd'T'HH:mm:ss.fffzzz");
			else {
				result = dt.format("yyyy-MM-dd'T'HH:mm:ss.fffzzz");

				StringBuilder sb = new StringBuilder();

				while (ns > 0) {
					sb.insert(0, ns % 10);
					ns = ns / 10;
				}

				// The sub-millisecond part always has six digits
				while (sb.length() < 6)
					sb.insert(0, '0');

				int len = sb.length();

				for (int i = sb.length() - 1; i > 0; i--) {
					if (sb.charAt(i) == '0')
						len--;
					else
						break;
				}

				if (len != sb.length())
					sb.setLength(len);

				int pos = result.indexOf("+");

				// The date part also contains '-', so look for the offset sign from the end
				if (pos < 0)
					pos = result.lastIndexOf("-");

				if (pos < 0)
					return result;

				result = result.substring(0, pos) + sb.toString() + result.substring(pos);
			}

			return result;
		}
	}
}
