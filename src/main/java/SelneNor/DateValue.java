package SelneNor;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * A date or date-time value of a write, to be formatted with a DateFormat/DateTimeFormat pattern.
 */
public class DateValue
{
	private final Date date;

	private DateValue(Date date)
	{
		this.date = date;
	}

	/**
	 * Parses "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss[.f]" or "yyyy-MM-ddTHH:mm:ss[.f]".
	 * @throws RegistryException when the text is none of these
	 */
	public static DateValue parse(String text) throws RegistryException
	{
		try
		{
			String t = text.trim().replace(' ', 'T');
			LocalDateTime value = t.contains("T") ? LocalDateTime.parse(t) : LocalDate.parse(t).atStartOfDay();
			return new DateValue(Date.from(value.atZone(ZoneId.systemDefault()).toInstant()));
		}
		catch (RuntimeException e)
		{
			throw new RegistryException("400", "Invalid date value [" + text + "].");
		}
	}

	/** The value in the given SimpleDateFormat pattern. */
	public String format(String pattern)
	{
		return new SimpleDateFormat(pattern).format(date);
	}
}
