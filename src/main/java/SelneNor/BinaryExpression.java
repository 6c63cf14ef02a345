package SelneNor;

/**
 * Arithmetic (+ - * / %) and string concatenation (||) of two expressions; NULL in gives NULL.
 */
public class BinaryExpression extends Expression {
	private Expression left;
	private String operator;
	private Expression right;

	public BinaryExpression(Expression left, String operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft() {
		return left;
	}

	public String getOperator() {
		return operator;
	}

	public Expression getRight() {
		return right;
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		Object a = left.evaluate(row);
		Object b = right.evaluate(row);
		if (a == null || b == null) {
			return null;
		}
		if ("||".equals(operator) || ("+".equals(operator) && (ValueConverter.toNumber(a) == null || ValueConverter.toNumber(b) == null))) {
			return ValueConverter.toText(a) + ValueConverter.toText(b);
		}
		Number x = ValueConverter.toNumber(a);
		Number y = ValueConverter.toNumber(b);
		if (x == null || y == null) {
			throw new Exception("The operator " + operator + " needs numbers: [" + a + "], [" + b + "].");
		}
		boolean integral = !(x instanceof Double || x instanceof Float || x instanceof java.math.BigDecimal || y instanceof Double || y instanceof Float || y instanceof java.math.BigDecimal);
		if (integral) {
			long p = x.longValue(), q = y.longValue();
			switch (operator) {
			case "+": return p + q;
			case "-": return p - q;
			case "*": return p * q;
			case "/": if (q == 0) throw new Exception("Division by zero."); return p / q;
			default: if (q == 0) throw new Exception("Division by zero."); return p % q;
			}
		}
		double p = x.doubleValue(), q = y.doubleValue();
		switch (operator) {
		case "+": return p + q;
		case "-": return p - q;
		case "*": return p * q;
		case "/": return p / q;
		default: return p % q;
		}
	}
}
