package SelneNor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A statement as the user views see it: a SELECT (its text), or CREATE VIEW, ALTER VIEW or DROP
 * [LOCAL] VIEW, recognized from the SQL text; any other statement has none of the four. The views
 * the SELECT uses are recorded by ViewUsageVisitor.
 */
public class ViewStatement extends SqlStatement {
	private static final String NAME = "((?:(?:\\[[^\\]]+\\]|\"[^\"]+\"|`[^`]+`|[\\w$#@]+)\\s*\\.\\s*)*(?:\\[[^\\]]+\\]|\"[^\"]+\"|`[^`]+`|[\\w$#@]+))";
	private static final Pattern CREATE = Pattern.compile("^\\s*(CREATE|ALTER)\\s+(?:LOCAL\\s+)?VIEW\\s+" + NAME + "\\s*(?:\\(([^)]*)\\))?\\s*AS\\s+(.*?)[\\s;]*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern DROP = Pattern.compile("^\\s*DROP\\s+(LOCAL\\s+VIEW|VIEW)\\s+" + NAME + "[\\s;]*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern SELECT = Pattern.compile("^\\s*\\(*\\s*SELECT\\b.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final String text;
	private String select;
	private SelectQuery selectQuery;
	private CreateStatement create;
	private AlterStatement alter;
	private DropStatement drop;
	private final Map<String, String> views = new LinkedHashMap<String, String>();

	/** Recognizes the statement of the SQL text. */
	public ViewStatement(String text) {
		super(null);
		this.text = text == null ? "" : text;
		Matcher m = CREATE.matcher(this.text);
		if (m.matches()) {
			TableRef name = new TableRef(lastPart(m.group(2)));
			NodeList<String> columns = null;
			if (m.group(3) != null) {
				columns = new NodeList<String>();
				for (String c : m.group(3).trim().split("\\s*,\\s*"))
					columns.add(c);
			}
			if (m.group(1).equalsIgnoreCase("CREATE"))
				create = new CreateStatement(name, columns, m.group(4));
			else
				alter = new AlterStatement(name, columns, m.group(4));
			return;
		}
		m = DROP.matcher(this.text);
		if (m.matches()) {
			drop = new DropStatement(m.group(1).toUpperCase().replaceAll("\\s+", " "), new TableRef(lastPart(m.group(2))));
			return;
		}
		if (SELECT.matcher(this.text).matches()) {
			select = this.text;
			selectQuery = new SelectQuery(this);
		}
	}

	/** The name without its qualifiers and quotes. */
	static String lastPart(String qualified) {
		String[] parts = ViewUsageVisitor.splitName(qualified);
		return parts[parts.length - 1];
	}

	/** The SQL text. */
	public String getText() {
		return text;
	}

	@Override
	public StatementType getType() {
		return select != null ? StatementType.SELECT : StatementType.DDL;
	}

	/** An empty SelectQuery that marks a SELECT, null when the statement is no SELECT. */
	@Override
	public SelectQuery getSelect() {
		return selectQuery;
	}

	/** The SELECT text, null when the statement is no SELECT. */
	public String getSelectText() {
		return select;
	}

	/** The CREATE VIEW, or null. */
	@Override
	public CreateStatement getCreate() {
		return create;
	}

	/** The ALTER VIEW, or null. */
	@Override
	public AlterStatement getAlter() {
		return alter;
	}

	/** The DROP [LOCAL] VIEW, or null. */
	@Override
	public DropStatement getDrop() {
		return drop;
	}

	/** The views the SELECT uses, name to SQL, as ViewUsageVisitor found them. */
	public Map<String, String> getViews() {
		return views;
	}
}
