package SelneNor;

import java.util.ArrayList;

/**
 * The parameters of one statement run, in order.
 */
public class ParameterList {
	private final ArrayList<Parameter> items = new ArrayList<Parameter>();

	public ParameterList() {
	}

	public ParameterList(int capacity) {
		items.ensureCapacity(capacity);
	}

	public void add(Parameter p) {
		items.add(p);
	}

	public Parameter get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/**
	 * The parameter of the given name ("@" optional, case-insensitive), or null.
	 */
	public Parameter find(String name) {
		String n = name.startsWith("@") ? name.substring(1) : name;
		for (Parameter p : items) {
			String pn = p.getName() == null ? "" : p.getName();
			if (pn.startsWith("@")) {
				pn = pn.substring(1);
			}
			if (pn.equalsIgnoreCase(n)) {
				return p;
			}
		}
		return null;
	}

	/** Removes every parameter. */
	public void clear() {
		items.clear();
	}
}
