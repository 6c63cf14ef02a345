package SelneNor;

/**
 * Walks a criteria node's condition and reports each comparison; a window function in it is an
 * error.
 */
public class CriteriaProcessor {
	public void process(CriteriaListener listener) throws Exception {
		walk(listener.getCriteria().getCondition(), listener);
	}

	private void walk(Expression e, CriteriaListener listener) throws Exception {
		if (e instanceof WindowFunction) {
			throw new Exception("Window function is not allowed in WHERE clause");
		}
		if (e instanceof ComparisonCondition) {
			listener.addComparison();
		}
		for (Expression c : SelectStatement.children(e)) {
			walk(c, listener);
		}
	}
}
