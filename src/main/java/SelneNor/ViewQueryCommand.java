package SelneNor;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Runs a SELECT that reads user views. A plain SELECT * FROM view runs the view's SQL; otherwise
 * each view the statement reads is replaced by its SQL as a derived table named after the view,
 * and the resulting SQL runs on the wrapped data source.
 */
public class ViewQueryCommand {
	private static final Pattern SELECT_ALL = Pattern.compile("^\\s*SELECT\\s+\\*\\s+FROM\\s+", Pattern.CASE_INSENSITIVE);

	private ProviderConnection connection;
	private ViewStatement statement;
	private int mode;
	private String sql;

	public ViewQueryCommand() {
	}

	/** The connection the command runs for. */
	public void setConnection(ProviderConnection connection) {
		this.connection = connection;
	}

	/** The statement; a ViewStatement whose views ViewUsageVisitor recorded. */
	public void setStatement(SqlStatement statement) {
		this.statement = (ViewStatement)statement;
	}

	/** The run mode, kept for callers. */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Builds the SQL that runs on the wrapped data source. */
	public void prepare() throws Exception {
		sql = rewrite(statement.getSelectText(), 0);
	}

	/** Runs the SQL prepare built through the delegate. */
	public QueryResult execute(ExecutionDelegate delegate) throws Exception {
		return delegate.run(sql);
	}

	private String rewrite(String text, int depth) throws Exception {
		Map<String, String> views = statement.getViews();
		List<int[]> spans = ViewUsageVisitor.tableSpans(text);
		// A SELECT * FROM view with nothing after it is the view itself.
		java.util.regex.Matcher all = SELECT_ALL.matcher(text);
		if (spans.size() == 1 && all.lookingAt() && all.end() == spans.get(0)[0]) {
			int[] only = spans.get(0);
			String def = views.get(ViewStatement.lastPart(text.substring(only[0], only[1])).toLowerCase());
			String rest = text.substring(only[1]).trim();
			if (def != null && (rest.isEmpty() || rest.equals(";")))
				return depth > 16 ? def : rewrite(def, depth + 1);
		}
		StringBuilder sb = new StringBuilder();
		int last = 0;
		for (int[] span : spans) {
			String name = text.substring(span[0], span[1]);
			String def = views.get(ViewStatement.lastPart(name).toLowerCase());
			if (def == null)
				continue;
			if (depth <= 16)
				def = rewrite(def, depth + 1);
			sb.append(text, last, span[0]).append('(').append(def).append(')');
			if (span[2] == 0)
				sb.append(" AS ").append(quote(ViewStatement.lastPart(name)));
			last = span[1];
		}
		sb.append(text.substring(last));
		return sb.toString();
	}

	private static String quote(String name) {
		return name.matches("[A-Za-z_][\\w]*") ? name : "[" + name + "]";
	}
}
