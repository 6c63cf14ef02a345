package SelneNor;

/**
 * Receives what a criteria processor finds in one criteria node.
 */
public class CriteriaListener {
	private final CriteriaNode criteria;
	private int comparisons;

	public CriteriaListener(CriteriaNode criteria) {
		this.criteria = criteria;
	}

	public CriteriaNode getCriteria() {
		return criteria;
	}

	public void addComparison() {
		comparisons++;
	}

	public int getComparisons() {
		return comparisons;
	}
}
