package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * EXEC[UTE] procedure [@]name = value, ...; CALL procedure(values) and {call procedure(?)} give
 * positional values (name null).
 */
public class ExecQuery extends SqlStatement {
	private String procedure;
	private final List<String> names = new ArrayList<String>();
	private final List<Expression> values = new ArrayList<Expression>();

	public ExecQuery(String procedure) {
		super(null);
		this.procedure = procedure;
	}

	@Override
	public StatementType getType() {
		return StatementType.EXECUTE;
	}

	public String getProcedure() {
		return procedure;
	}

	/** Adds a parameter; name null for a positional one. */
	public void add(String name, Expression value) {
		names.add(name);
		values.add(value);
	}

	public List<String> getNames() {
		return names;
	}

	public List<Expression> getValues() {
		return values;
	}
}
