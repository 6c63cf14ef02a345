package SelneNor;

/**
 * Base of the commands: keeps the context it was built with.
 */
public class CommandBase
{
	protected CommandContext context;

	public CommandBase(CommandContext context)
	{
		this.context = context;
	}
}
