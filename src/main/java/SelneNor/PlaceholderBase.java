package SelneNor;

/**
 * A parameter ("?", "@name") or a typed literal written into SQL. A "?" gets its 1-based number
 * from the parser and takes the value of "@p<n>" or else the n-th parameter.
 */
public class PlaceholderBase extends Expression {
	private String text;
	private SqlType type;
	private boolean isNull;
	private int index;

	/** A parameter: "?" or "@name". */
	public PlaceholderBase(String text) {
		this.text = text;
	}

	/** A literal of the given type. */
	public PlaceholderBase(SqlType type, String text) {
		this.type = type;
		this.text = text;
	}

	/** The NULL literal. */
	public PlaceholderBase(NullValue value) {
		this.isNull = true;
		this.text = "NULL";
	}

	public String getText() {
		return text;
	}

	public SqlType getType() {
		return type;
	}

	/** True for a parameter, false for a literal. */
	public boolean isParameter() {
		return type == null && !isNull;
	}

	public boolean isNull() {
		return isNull;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		if (isNull) {
			return null;
		}
		if (type == SqlType.STRING) {
			return text;
		} else if (type == SqlType.NUMBER) {
			return ValueConverter.parseNumber(text);
		} else if (type == SqlType.BOOLEAN) {
			return Boolean.valueOf(text);
		}
		ParameterList params = row == null ? null : row.getParameters();
		Parameter p = null;
		if (params != null) {
			p = params.find("?".equals(text) ? "@p" + index : text);
			if (p == null && "?".equals(text) && index > 0 && index <= params.size()) {
				p = params.get(index - 1);
			}
		}
		if (p == null) {
			throw new Exception("No value was given for the parameter " + ("?".equals(text) ? "#" + index : text) + ".");
		}
		return p.getValue();
	}
}
