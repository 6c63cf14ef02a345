package SelneNor;

/**
 * Another name of Parameter, as the metadata storage calls it.
 */
public class BindParam extends Parameter {
	public BindParam(String name, int sqlType, Object value) {
		super(name, sqlType, value);
	}

	public BindParam(String name, Object value) {
		super(name, value);
	}
}
