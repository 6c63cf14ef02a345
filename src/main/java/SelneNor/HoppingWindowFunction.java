package SelneNor;

import java.util.List;

/**
 * HoppingWindow(unit, windowSize, hopSize, timestamp): the end of the latest window (windows
 * start every hopSize units from the epoch and last windowSize units) that holds the timestamp.
 */
public class HoppingWindowFunction extends WindowFunction {
	public HoppingWindowFunction(FunctionNode node, ExpressionScope scope) {
		super(node, HOPPING_WINDOW, scope);
	}

	@Override
	protected SortedItem aggregate(List<SortedItem> values, Object state) throws Exception {
		if (values.size() != 4) {
			throw new Exception("HoppingWindow takes a unit, a window size, a hop size and a timestamp.");
		}
		Object ts = values.get(3).getValue();
		if (ts == null) {
			return new SortedItem(null);
		}
		long unit = TumblingWindowFunction.unitMillis(values.get(0).getValue());
		long size = unit * ValueConverter.toLong(values.get(1).getValue());
		long hop = unit * ValueConverter.toLong(values.get(2).getValue());
		long t = SqlFunction.converter.toDateTime(ts, null).getMillis();
		return new SortedItem(new java.sql.Timestamp(Math.floorDiv(t, hop) * hop + size));
	}

	@Override
	protected SortedItem combine(List<SortedItem> values) throws Exception {
		return aggregate(values, null);
	}
}
