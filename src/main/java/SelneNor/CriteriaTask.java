package SelneNor;

/**
 * A task of the plan over the criteria nodes its filter picks.
 */
public abstract class CriteriaTask {
	private final ObjectKind kind;
	private final CriteriaFilter filter;

	protected CriteriaTask(ObjectKind kind, CriteriaFilter filter) {
		this.kind = kind;
		this.filter = filter;
	}

	protected abstract void execute(CriteriaNode criteria);

	protected abstract boolean accepts(CriteriaNode criteria);

	/** Whether the filter picks the node (no filter picks all). */
	boolean matches(CriteriaNode criteria) {
		return filter == null || filter.test(criteria);
	}

	/** Runs the task on the node when it accepts it. */
	public void run(CriteriaNode criteria) {
		if (accepts(criteria)) {
			execute(criteria);
		}
	}
}
