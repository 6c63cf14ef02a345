package SelneNor;

/**
 * Invokes a resolved function.
 */
public interface FunctionInvoker {
	/** The result of the function for the target (may be null) and the argument values. */
	Object invoke(Object target, Object[] args) throws Exception;
}
