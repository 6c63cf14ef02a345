package SelneNor;

/**
 * The variables a result set can see.
 */
public class Scope {
}
