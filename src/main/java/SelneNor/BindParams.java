package SelneNor;

/**
 * Another name of ParameterList, as the metadata storage calls it.
 */
public class BindParams extends ParameterList {
	public BindParams() {
	}

	public BindParams(int capacity) {
		super(capacity);
	}

	@Override
	public BindParam get(int index) {
		Parameter p = super.get(index);
		return p instanceof BindParam ? (BindParam) p : new BindParam(p.getName(), p.getSqlType(), p.getValue());
	}
}
