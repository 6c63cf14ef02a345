package SelneNor;

/**
 * The static context a function call is built in.
 */
public class StaticContext {
}
