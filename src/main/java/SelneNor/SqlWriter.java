package SelneNor;

/**
 * Another name of SqlGenerator (default dialect), as the DML statements call it.
 */
public class SqlWriter extends SqlGenerator {
	protected SqlWriter() {
		super(null);
	}

	public static SqlWriter create() {
		return new SqlWriter();
	}

	/** Writes the statement; returns this writer. */
	public SqlWriter write(SqlNode node) throws Exception {
		build((SqlStatement) node);
		return this;
	}

	public String toSql() {
		return getSql();
	}

	public String formatTable(TableName table) {
		return quoteTable(table);
	}
}
