/*
 * Implements a DATEADD SQL function that shifts a date by a count of units named by a date-part
 * keyword. A static table maps several aliases to one integer code each. evaluate lower-cases the
 * first argument, looks it up in that table, converts the count and the date, and then switches on
 * the code to call the matching add method on a new DateTimeValue. A null count or date yields
 * null. An unknown or null part throws, and so does a microsecond or nanosecond part.
 */
package SelneNor;

import java.util.Hashtable;

public class DateAddFunction extends SqlFunction
{
    /**
     * Type codes for the arguments in order: date part, count, date; getArgumentTypes returns this
     * array unchanged.
     */
    private static final int[] ARGUMENT_TYPES = new int[]
    { -99, -99, 93 };

    /**
     * These codes are the values stored in DATE_PART_CODES and the case labels of the switch in
     * evaluate, so each must stay distinct.
     */
    private static final int YEAR = 0;
    private static final int QUARTER = 1;
    private static final int MONTH = 2;
    private static final int DAY_OF_YEAR = 3;
    private static final int DAY = 4;
    private static final int WEEK = 5;
    private static final int WEEKDAY = 6;
    private static final int HOUR = 7;
    private static final int MINUTE = 8;
    private static final int SECOND = 9;
    private static final int MILLISECOND = 10;
    private static final int MICROSECOND = 11;
    private static final int NANOSECOND = 12;

    /**
     * Keys are lower-case because evaluate lowers the argument before lookup; the static block
     * fills the table once and later code only reads it.
     */
    private static Hashtable DATE_PART_CODES = new Hashtable();

    static
    {
        DATE_PART_CODES.put("year", new Integer(YEAR));
        DATE_PART_CODES.put("yy", new Integer(YEAR));
        DATE_PART_CODES.put("yyyy", new Integer(YEAR));
        DATE_PART_CODES.put("quarter", new Integer(QUARTER));
        DATE_PART_CODES.put("qq", new Integer(QUARTER));
        DATE_PART_CODES.put("q", new Integer(QUARTER));
        DATE_PART_CODES.put("month", new Integer(MONTH));
        DATE_PART_CODES.put("mm", new Integer(MONTH));
        DATE_PART_CODES.put("m", new Integer(MONTH));
        DATE_PART_CODES.put("dayofyear", new Integer(DAY_OF_YEAR));
        DATE_PART_CODES.put("dy", new Integer(DAY_OF_YEAR));
        // "y" maps to day of year, not year; only "year", "yy" and "yyyy" reach YEAR.
        DATE_PART_CODES.put("y", new Integer(DAY_OF_YEAR));
        DATE_PART_CODES.put("day", new Integer(DAY));
        DATE_PART_CODES.put("dd", new Integer(DAY));
        DATE_PART_CODES.put("d", new Integer(DAY));
        DATE_PART_CODES.put("week", new Integer(WEEK));
        DATE_PART_CODES.put("wk", new Integer(WEEK));
        DATE_PART_CODES.put("ww", new Integer(WEEK));
        DATE_PART_CODES.put("weekday", new Integer(WEEKDAY));
        DATE_PART_CODES.put("dw", new Integer(WEEKDAY));
        DATE_PART_CODES.put("hour", new Integer(HOUR));
        DATE_PART_CODES.put("hh", new Integer(HOUR));
        DATE_PART_CODES.put("minute", new Integer(MINUTE));
        DATE_PART_CODES.put("mi", new Integer(MINUTE));
        // Minute gets "n" as its one-letter alias because "m" already means month.
        DATE_PART_CODES.put("n", new Integer(MINUTE));
        DATE_PART_CODES.put("second", new Integer(SECOND));
        DATE_PART_CODES.put("ss", new Integer(SECOND));
        DATE_PART_CODES.put("s", new Integer(SECOND));
        DATE_PART_CODES.put("millisecond", new Integer(MILLISECOND));
        DATE_PART_CODES.put("ms", new Integer(MILLISECOND));
        DATE_PART_CODES.put("microsecond", new Integer(MICROSECOND));
        DATE_PART_CODES.put("mcs", new Integer(MICROSECOND));
        DATE_PART_CODES.put("nanosecond", new Integer(NANOSECOND));
        DATE_PART_CODES.put("ns", new Integer(NANOSECOND));
    }

    public DateAddFunction()
    {
	    super("DATEADD", 93, 3, 3);
    }

    @Override
    public int[] getArgumentTypes()
    {
        return ARGUMENT_TYPES;
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] args)
        throws Exception
    {
        checkArguments(args);

        // If one of the required values not given simply return null
        if (isNull(args[ 1 ]) || isNull(args[ 2 ]))
        {
            // A null count or date returns null before the date part is checked, so a bad part
            // paired with a null date gives null, not an error.
            return null;
        }

        DateTimeValue newDate;

        Object val = args[ 1 ];

        // The count is read as a long with 0 as the fallback; most branches below cast it to int,
        // while the seconds and milliseconds branches take the long.
        long dateCount = DateAddFunction.converter.toLong(val, 0L);
        Object date = args[ 2 ];

        if (date instanceof DateTimeValue)
        {
            // A DateTimeValue input is copied through its millis, so the add calls below work on
            // the copy rather than on the caller's argument.
            DateTimeValue trueDate = (DateTimeValue) date;
            newDate = new DateTimeValue(trueDate.getMillis());
        }
        else
        {
            newDate = DateAddFunction.converter.toDateTime(date, (DateTimeValue) null);
        }

        // The null check on the date part comes after the value conversions, so a null part is
        // reported only when the count and the date are both present.
        if (isNull(args[ 0 ]))
        {
            throw ErrorFactory.create("Function", ErrorFactory.translate("The first parameter of" +
                " function [{0}] is invalid, please make sure the" +
                " first parameter is quoted."), new Object[]
            { getName() });
        }

        // Lower-casing makes the lookup case-insensitive; for example "MM" becomes "mm" and
        // resolves to MONTH.
        String datePart = DateAddFunction.converter.toText(args[ 0 ], "").toLowerCase();

        // validate dateType argument
        int dateType = -1;
        // A part missing from the table leaves dateType at -1, which falls through to the default
        // branch.
        if (DATE_PART_CODES.containsKey(datePart))
        {
            dateType = ((Integer) DATE_PART_CODES.get(datePart)).
                intValue();
        }

        // For example, part "wk" with count 2 resolves to WEEK and adds 14 days, and "qq" with
        // count 1 adds 3 months.
        switch (dateType)
        {
        case YEAR:
            newDate.addYears((int)dateCount);
            break;
        case QUARTER:
            newDate.addMonths((int)dateCount * 3);
            break;
        case MONTH:
            newDate.addMonths((int)dateCount);
            break;
        // Day of year and weekday both move the date by whole days, exactly like DAY.
        case DAY_OF_YEAR:
            newDate.addDays((int) dateCount);
            break;
        case DAY:
            newDate.addDays((int)dateCount);
            break;
        case WEEK:
            newDate.addDays(((int)dateCount) * 7);
            break;
        case WEEKDAY:
            newDate.addDays((int) dateCount);
            break;
        case HOUR:
            newDate.addHours((int)dateCount);
            break;
        case MINUTE:
            newDate.addMinutes((int)dateCount);
            break;
        case SECOND:
            newDate.addSeconds(dateCount);
            break;
        case MILLISECOND:
            newDate.addMilliseconds(dateCount);
            break;
        case MICROSECOND:
            // Microsecond and nanosecond are recognised parts, but each throws; they differ from
            // an unknown part only in the message.
            throw ErrorFactory.create("Function", ErrorFactory.translate("Microsecond is not yet supported."),
                new Object[]
            { });
        case NANOSECOND:
            throw ErrorFactory.create("Function", ErrorFactory.translate("Nanosecond is not yet supported."),
                new Object[]
            { });
        default:
            throw ErrorFactory.create("Function", ErrorFactory.translateFormat("Invalid date part string [{0}],", new Object[]
            { datePart }), new Object[]
            { });
        }

        // Returns the shifted copy; the input date is left as it was.
        return newDate;
    }
}
