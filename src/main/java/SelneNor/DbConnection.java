package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection of the metadata store to its cache database, over its own CacheConnection: runs
 * the statements the store builds (rendered to SQL with @name parameters), in batches too, with
 * transactions. Table locks are not needed on SQLite and do nothing.
 */
public class DbConnection extends QueryExecutor implements ExtendedConnection, BatchConnection {
	private final CacheConnection connection;
	private final List<Object[]> batch = new ArrayList<Object[]>();

	/**
	 * @param connection the cache database connection, used by this DbConnection alone
	 */
	public DbConnection(CacheConnection connection) {
		this.connection = connection;
	}

	/** Opens the database connection. */
	public void open() throws Exception {
		connection.open();
	}

	/** Closes the database connection. */
	public void close() throws Exception {
		connection.close();
	}

	/** What the database supports: transactions. */
	public DbConnectionInfo getInfo() {
		return new DbConnectionInfo(true);
	}

	public void setAutoCommit(boolean autoCommit) throws Exception {
		connection.setAutoCommit(autoCommit);
	}

	public void commit() throws Exception {
		connection.commit();
	}

	public void rollback() throws Exception {
		connection.rollback();
	}

	@Override
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception {
		return connection.getColumns(catalog, schema, table);
	}

	@Override
	public StatementHandle prepare(StatementRequest request) throws Exception {
		return new StatementHandle(request.getQuery().toSql());
	}

	@Override
	public ResultRows execute(StatementHandle statement, BindParams params, int maxRows) throws Exception {
		return new ResultRows(connection.run(statement.getSql(), params, maxRows));
	}

	@Override
	public void lockTables(List<QualifiedName> tables, int mode) throws Exception {
	}

	@Override
	public void unlockTables() throws Exception {
	}

	@Override
	public void addBatch(QualifiedStatement statement, BindParams params) throws Exception {
		BindParams copy = new BindParams(params.size());
		for (int i = 0; i < params.size(); i++) {
			Parameter p = params.get(i);
			copy.add(new BindParam(p.getName(), p.getSqlType(), p.getValue()));
		}
		batch.add(new Object[] {statement.toSql(), copy});
	}

	@Override
	public int[] executeBatch() throws Exception {
		int[] counts = new int[batch.size()];
		for (int i = 0; i < counts.length; i++)
			counts[i] = connection.run((String)batch.get(i)[0], (BindParams)batch.get(i)[1], 0).getUpdateCount();
		return counts;
	}

	@Override
	public void clearBatch() throws Exception {
		batch.clear();
	}
}
