package SelneNor;

/**
 * Reads date and time text into a DateTimeValue.
 */
public final class DateParser {
	private DateParser() {
	}

	/**
	 * Parses ISO (2024-01-02, 2024-01-02T03:04:05[.fff][Z|+hh:mm]) or JDBC timestamp text. Text
	 * without a zone is local time (or UTC when assumeUtc). toUtc marks the result UTC, so it
	 * formats in UTC. Unreadable text is an error.
	 */
	public static DateTimeValue parse(String text, boolean assumeUtc, boolean toUtc) throws RegistryException {
		String s = text == null ? "" : text.trim();
		long millis;
		try {
			if (s.matches("-?\\d{10,}")) {
				millis = Long.parseLong(s);
			} else if (s.matches("\\d{4}-\\d{2}-\\d{2}")) {
				millis = assumeUtc ? java.time.LocalDate.parse(s).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() : java.sql.Date.valueOf(s).getTime();
			} else {
				String t = s.replace(' ', 'T');
				if (t.endsWith("Z") || t.matches(".*[+-]\\d{2}:\\d{2}$")) {
					millis = java.time.OffsetDateTime.parse(t).toInstant().toEpochMilli();
				} else {
					java.time.LocalDateTime ldt = java.time.LocalDateTime.parse(t);
					millis = (assumeUtc ? ldt.atZone(java.time.ZoneOffset.UTC) : ldt.atZone(java.time.ZoneId.systemDefault())).toInstant().toEpochMilli();
				}
			}
		} catch (RuntimeException e) {
			throw new RegistryException("DateParser", "The value [" + text + "] is not a valid date.");
		}
		return DateTimeValue.fromMillis(millis, toUtc);
	}
}
