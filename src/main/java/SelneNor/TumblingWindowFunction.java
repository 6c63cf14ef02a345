package SelneNor;

import java.util.List;

/**
 * TumblingWindow(unit, size, timestamp): the end of the fixed, non-overlapping window of size
 * units (from the epoch) that holds the timestamp.
 */
public class TumblingWindowFunction extends WindowFunction {
	public TumblingWindowFunction(FunctionNode node, ExpressionScope scope) {
		super(node, TUMBLING_WINDOW, scope);
	}

	@Override
	protected SortedItem aggregate(List<SortedItem> values, Object state) throws Exception {
		if (values.size() != 3) {
			throw new Exception("TumblingWindow takes a unit, a size and a timestamp.");
		}
		Object ts = values.get(2).getValue();
		if (ts == null) {
			return new SortedItem(null);
		}
		long size = unitMillis(values.get(0).getValue()) * ValueConverter.toLong(values.get(1).getValue());
		long t = SqlFunction.converter.toDateTime(ts, null).getMillis();
		return new SortedItem(new java.sql.Timestamp(Math.floorDiv(t, size) * size + size));
	}

	@Override
	protected SortedItem combine(List<SortedItem> values) throws Exception {
		return aggregate(values, null);
	}

	/** The length of a unit (millisecond, second, minute, hour, day, week) in milliseconds. */
	static long unitMillis(Object unit) throws Exception {
		String u = ValueConverter.toText(unit).toLowerCase();
		switch (u) {
		case "millisecond": case "ms": return 1L;
		case "second": case "ss": case "s": return 1000L;
		case "minute": case "mi": case "n": return 60000L;
		case "hour": case "hh": return 3600000L;
		case "day": case "dd": case "d": return 86400000L;
		case "week": case "wk": case "ww": return 7 * 86400000L;
		default: throw new Exception("Invalid window unit [" + unit + "].");
		}
	}
}
