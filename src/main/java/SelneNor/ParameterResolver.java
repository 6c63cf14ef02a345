package SelneNor;

/**
 * Gives a statement the values of its parameters.
 */
public class ParameterResolver {
	private final ParameterList params;

	public ParameterResolver(ParameterList params) {
		this.params = params == null ? new ParameterList() : params;
	}

	public ParameterList getParameters() {
		return params;
	}
}
