package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the column and value sides of comparisons for a filter builder.
 */
public final class ConditionUtil {
	private ConditionUtil() {
	}

	/** Resolves the column; text becomes its attrKey attribute (the API name), else its name. */
	public static void resolveColumn(ColumnRef ref, Operand column, QueryContext ctx, String attrKey) throws RegistryException {
		column.column = ctx.getColumn(ref.getKey());
		String internal = column.column.getAttribute(attrKey);
		column.text = OperatingSystemUtil.isEmpty(internal) ? column.column.getName() : internal;
	}

	/** The literal's text as the value. */
	public static void resolveValue(Literal literal, Operand value) {
		value.text = ValueConverter.toText(literal.getValue());
	}

	/**
	 * Resolves "column op constant" (or "column IN (constants)"); an operand resolved before (a
	 * CONTAINS call) is kept. False when the comparison is of another shape or names an unknown
	 * column.
	 */
	public static boolean resolveComparison(ComparisonCondition comparison, Operand column, Operand value, QueryContext ctx, Operator op, String attrKey) throws RegistryException {
		if (column.column != null && (value.text != null || value.getValues() != null)) {
			return true;
		}
		if (!(comparison.getLeft() instanceof ColumnRef)) {
			return false;
		}
		try {
			resolveColumn((ColumnRef) comparison.getLeft(), column, ctx, attrKey);
		} catch (RegistryException e) {
			column.text = ((ColumnRef) comparison.getLeft()).getName();
			column.column = null;
			return false;
		}
		Expression right = comparison.getRight();
		RowItem none = new RowItem(new String[0], new String[0], new Object[0], ctx.getParameters());
		try {
			if (right instanceof InList) {
				List<String> values = new ArrayList<String>();
				for (Expression e : ((InList) right).getItems()) {
					if (!(e instanceof Literal || e instanceof PlaceholderBase)) {
						return false;
					}
					values.add(ValueConverter.toText(e.evaluate(none)));
				}
				value.setValues(values);
				return true;
			}
			if (right instanceof Literal || right instanceof PlaceholderBase) {
				Object v = right.evaluate(none);
				if (v == null) {
					return false;
				}
				value.text = ValueConverter.toText(v);
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
