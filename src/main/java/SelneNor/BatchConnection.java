package SelneNor;

/**
 * A database connection that runs a statement for many parameter sets at once.
 */
public interface BatchConnection {

	/** Adds a run of the statement with the parameters (their values as they are now). */
	void addBatch(QualifiedStatement statement, BindParams params) throws Exception;

	/** Runs the added runs; the update counts. */
	int[] executeBatch() throws Exception;

	/** Drops the added runs. */
	void clearBatch() throws Exception;
}
