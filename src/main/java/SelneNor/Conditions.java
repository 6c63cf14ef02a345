package SelneNor;

import java.util.List;

/**
 * Helpers over conditions.
 */
public final class Conditions {
	private Conditions() {
	}

	/**
	 * Joins the non-null conditions with the logic, left to right; null when there are none.
	 */
	public static Expression combine(List<Expression> conditions, Logic logic) {
		Expression result = null;
		for (Expression c : conditions) {
			if (c != null) {
				result = result == null ? c : new OrCondition(result, logic, c);
			}
		}
		return result;
	}
}
