package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the user views a SELECT reads: the tables named after FROM, JOIN and the commas of a FROM
 * list, unqualified or qualified by the views' schema. The views found (and the views they read in
 * turn) are recorded on the statement for ViewQueryCommand.
 */
public class ViewUsageVisitor {
	private static final Set<String> STOP_WORDS = new HashSet<String>(Arrays.asList(
			"WHERE", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "ON", "GROUP", "ORDER",
			"HAVING", "LIMIT", "OFFSET", "UNION", "EXCEPT", "INTERSECT", "WINDOW", "FETCH"));

	private final boolean includeSubqueries;
	private final boolean strict;

	/**
	 * @param includeSubqueries kept for callers; subqueries are always searched
	 * @param strict            kept for callers
	 */
	public ViewUsageVisitor(boolean includeSubqueries, boolean strict) {
		this.includeSubqueries = includeSubqueries;
		this.strict = strict;
	}

	/**
	 * True when the SELECT reads a view of one of the stores; the views are recorded on the
	 * statement (a ViewStatement).
	 */
	public boolean referencesViews(List<ViewStore> stores, SqlStatement statement) {
		if (!(statement instanceof ViewStatement) || ((ViewStatement)statement).getSelectText() == null)
			return false;
		ViewStatement st = (ViewStatement)statement;
		collect(stores, st.getSelectText(), st, 0);
		return !st.getViews().isEmpty();
	}

	private void collect(List<ViewStore> stores, String sql, ViewStatement st, int depth) {
		if (depth > 16)
			return;
		for (int[] span : tableSpans(sql)) {
			String[] parts = splitName(sql.substring(span[0], span[1]));
			String name = parts[parts.length - 1];
			for (ViewStore store : stores) {
				if (parts.length > 1 && !OperatingSystemUtil.equalsIgnoreCase(parts[parts.length - 2], store.getSchemaName()))
					continue;
				String found = store.findName(name);
				if (found != null && !st.getViews().containsKey(found.toLowerCase())) {
					String def = store.getDefinition(found);
					st.getViews().put(found.toLowerCase(), def);
					collect(stores, def, st, depth + 1);
					break;
				}
			}
		}
	}

	/**
	 * The table references of the SQL: {start, end, 1 when an alias follows else 0} of each name
	 * after FROM, JOIN or a comma of a FROM list; text in quotes is skipped.
	 */
	static List<int[]> tableSpans(String sql) {
		List<int[]> spans = new ArrayList<int[]>();
		int i = 0;
		int n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			if (c == '\'') {
				i = skipQuoted(sql, i, '\'');
				continue;
			}
			if (c == '"' || c == '`' || c == '[') {
				i = skipQuoted(sql, i, c == '[' ? ']' : c);
				continue;
			}
			if (!isWordChar(c)) {
				i++;
				continue;
			}
			int start = i;
			while (i < n && isWordChar(sql.charAt(i)))
				i++;
			String word = sql.substring(start, i);
			if (!word.equalsIgnoreCase("FROM") && !word.equalsIgnoreCase("JOIN"))
				continue;
			boolean list = word.equalsIgnoreCase("FROM");
			while (true) {
				int s = skipSpace(sql, i);
				if (s >= n || sql.charAt(s) == '(')
					break;
				int e = readName(sql, s);
				if (e == s)
					break;
				int after = skipSpace(sql, e);
				int aliasEnd = after;
				int w = after;
				while (w < n && isWordChar(sql.charAt(w)))
					w++;
				String next = sql.substring(after, w);
				if (next.equalsIgnoreCase("AS")) {
					aliasEnd = readName(sql, skipSpace(sql, w));
				} else if (w > after && !STOP_WORDS.contains(next.toUpperCase())) {
					aliasEnd = w;
				} else if (after < n && (sql.charAt(after) == '[' || sql.charAt(after) == '"' || sql.charAt(after) == '`')) {
					aliasEnd = readName(sql, after);
				}
				spans.add(new int[] {s, e, aliasEnd > after ? 1 : 0});
				i = aliasEnd > after ? aliasEnd : e;
				int comma = skipSpace(sql, i);
				if (!list || comma >= n || sql.charAt(comma) != ',')
					break;
				i = comma + 1;
			}
		}
		return spans;
	}

	/** The parts of a dotted name, without their quotes. */
	static String[] splitName(String name) {
		List<String> parts = new ArrayList<String>();
		int i = 0;
		int n = name.length();
		while (i < n) {
			i = skipSpace(name, i);
			if (i >= n)
				break;
			char c = name.charAt(i);
			int e;
			if (c == '[' || c == '"' || c == '`') {
				e = skipQuoted(name, i, c == '[' ? ']' : c);
				parts.add(name.substring(i + 1, Math.max(i + 1, e - 1)));
			} else {
				e = i;
				while (e < n && name.charAt(e) != '.' && !Character.isWhitespace(name.charAt(e)))
					e++;
				parts.add(name.substring(i, e));
			}
			i = skipSpace(name, e);
			if (i < n && name.charAt(i) == '.')
				i++;
		}
		return parts.isEmpty() ? new String[] {name} : parts.toArray(new String[parts.size()]);
	}

	private static int readName(String sql, int i) {
		int n = sql.length();
		int end = i;
		while (i < n) {
			char c = sql.charAt(i);
			if (c == '[' || c == '"' || c == '`')
				i = skipQuoted(sql, i, c == '[' ? ']' : c);
			else if (isWordChar(c)) {
				while (i < n && isWordChar(sql.charAt(i)))
					i++;
			} else
				break;
			end = i;
			int dot = skipSpace(sql, i);
			if (dot < n && sql.charAt(dot) == '.')
				i = skipSpace(sql, dot + 1);
			else
				break;
		}
		return end;
	}

	private static int skipQuoted(String sql, int i, char close) {
		int j = sql.indexOf(close, i + 1);
		return j < 0 ? sql.length() : j + 1;
	}

	private static int skipSpace(String sql, int i) {
		while (i < sql.length() && Character.isWhitespace(sql.charAt(i)))
			i++;
		return i;
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@';
	}
}
