package SelneNor;

import java.util.List;

/**
 * One side of a comparison as a filter builder reads it: the column (and its API name in text),
 * or the value text (or the values of an IN list).
 */
public class Operand {
	public Column column;
	public String text;
	private List values;

	public Operand() {
	}

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
