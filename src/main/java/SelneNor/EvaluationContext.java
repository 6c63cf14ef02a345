package SelneNor;

/**
 * What a function is evaluated with.
 */
public class EvaluationContext {
}
