package SelneNor;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time (milliseconds since the epoch) with calendar arithmetic and .NET style
 * formatting (yyyy MM dd HH mm ss fff zzz, 'literal'). A UTC value computes and formats in UTC,
 * any other in the local time zone.
 */
public class DateTimeValue {
	private long millis;
	private boolean utc;

	public DateTimeValue(long millis) {
		this.millis = millis;
	}

	/** The local time of the given fields (month 1-12). */
	public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		c.set(Calendar.MILLISECOND, millisecond);
		this.millis = c.getTimeInMillis();
	}

	public static DateTimeValue fromMillis(long millis, boolean utc) {
		DateTimeValue v = new DateTimeValue(millis);
		v.utc = utc;
		return v;
	}

	public long getMillis() {
		return millis;
	}

	public boolean isUtc() {
		return utc;
	}

	public java.sql.Timestamp toTimestamp() {
		return new java.sql.Timestamp(millis);
	}

	private Calendar calendar() {
		Calendar c = utc ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	private void add(int field, int amount) {
		Calendar c = calendar();
		c.add(field, amount);
		millis = c.getTimeInMillis();
	}

	public void addYears(int n) {
		add(Calendar.YEAR, n);
	}

	public void addMonths(int n) {
		add(Calendar.MONTH, n);
	}

	public void addDays(int n) {
		add(Calendar.DAY_OF_MONTH, n);
	}

	public void addHours(int n) {
		millis += n * 3600000L;
	}

	public void addMinutes(int n) {
		millis += n * 60000L;
	}

	public void addSeconds(long n) {
		millis += n * 1000L;
	}

	public void addMilliseconds(long n) {
		millis += n;
	}

	/**
	 * Formats with a .NET style pattern: yyyy, MM, dd, HH, mm, ss, fff, zzz (+hh:mm), and text in
	 * single quotes; other characters stay.
	 */
	public String format(String pattern) {
		Calendar c = calendar();
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < pattern.length()) {
			char ch = pattern.charAt(i);
			if (ch == '\'') {
				int end = pattern.indexOf('\'', i + 1);
				end = end < 0 ? pattern.length() : end;
				sb.append(pattern, i + 1, end);
				i = end + 1;
				continue;
			}
			int n = 1;
			while (i + n < pattern.length() && pattern.charAt(i + n) == ch) {
				n++;
			}
			switch (ch) {
			case 'y': sb.append(pad(c.get(Calendar.YEAR), n)); break;
			case 'M': sb.append(pad(c.get(Calendar.MONTH) + 1, n)); break;
			case 'd': sb.append(pad(c.get(Calendar.DAY_OF_MONTH), n)); break;
			case 'H': sb.append(pad(c.get(Calendar.HOUR_OF_DAY), n)); break;
			case 'm': sb.append(pad(c.get(Calendar.MINUTE), n)); break;
			case 's': sb.append(pad(c.get(Calendar.SECOND), n)); break;
			case 'f': sb.append(pad(c.get(Calendar.MILLISECOND), 3).substring(0, Math.min(n, 3))); break;
			case 'z':
				int off = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
				sb.append(off < 0 ? '-' : '+').append(pad(Math.abs(off) / 60, 2)).append(':').append(pad(Math.abs(off) % 60, 2));
				break;
			default:
				for (int k = 0; k < n; k++) {
					sb.append(ch);
				}
			}
			i += n;
		}
		return sb.toString();
	}

	private static String pad(int v, int width) {
		String s = Integer.toString(v);
		while (s.length() < width) {
			s = "0" + s;
		}
		return s;
	}

	@Override
	public String toString() {
		return toTimestamp().toString();
	}
}
