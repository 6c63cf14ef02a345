package SelneNor;

/**
 * Applies the rules of a query plan.
 */
public class Optimizer {
	/** Applies the rule when it is applicable; gives whether it was. */
	public boolean apply(JoinNode rule) {
		if (!rule.isApplicable(this)) {
			return false;
		}
		rule.apply(this);
		return true;
	}
}
