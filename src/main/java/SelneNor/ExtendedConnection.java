package SelneNor;

import java.util.List;

/**
 * A database connection that can lock tables for writing.
 */
public interface ExtendedConnection {

	/** Locks the tables; mode 2 locks for writing. */
	void lockTables(List<QualifiedName> tables, int mode) throws Exception;

	/** Releases the locks. */
	void unlockTables() throws Exception;
}
