package SelneNor;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds a row result from columns and rows held in memory.
 */
public class ResultBuilder {
	private ColumnInfo[] columns = new ColumnInfo[0];
	private final List<Object[]> rows = new ArrayList<Object[]>();

	/**
	 * @param provider the provider the result is for
	 * @param options  unused, may be null
	 */
	public ResultBuilder(MetaProvider provider, Object options) {
	}

	/** Sets the columns and the rows (each an Object[] or a Vector of values). */
	public ResultBuilder setData(ColumnInfo[] columns, Vector rows) {
		this.columns = columns;
		this.rows.clear();
		for (Object r : rows)
			this.rows.add(r instanceof Vector ? ((Vector)r).toArray() : (Object[])r);
		return this;
	}

	/** The result. */
	public QueryResult build() {
		return new QueryResult(columns, rows);
	}
}
