package SelneNor;

/**
 * A table known by its name alone, as meta queries name their cache tables.
 */
public class Identifier extends TableRef {
	public Identifier(String name) {
		super(name);
	}
}
