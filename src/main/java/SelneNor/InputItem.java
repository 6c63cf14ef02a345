package SelneNor;

/**
 * The item an expression is evaluated against by the function-call evaluator.
 */
public interface InputItem {
}
