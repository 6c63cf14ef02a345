package SelneNor;

/**
 * A chain handler that passes responses on unchanged.
 */
public class PassThroughHandler
{
}
