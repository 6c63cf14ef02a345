/*
 * Command with no extra behaviour; the no-argument constructor passes a null context.
 */
package SelneNor;

public class DefaultCommand extends CommandBase
{
    public DefaultCommand()
    {
        this(null);
    }
    
    public DefaultCommand(CommandContext base)
    {
        super(base);
    }
}
