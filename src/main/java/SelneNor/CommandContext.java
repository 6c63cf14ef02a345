package SelneNor;

/**
 * The context a command runs in.
 */
public class CommandContext
{
}
