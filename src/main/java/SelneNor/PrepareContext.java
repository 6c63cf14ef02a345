package SelneNor;

/**
 * What an expression is prepared with before rows are evaluated.
 */
public class PrepareContext {
}
