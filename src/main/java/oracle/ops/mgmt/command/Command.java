package oracle.ops.mgmt.command;

/**
 * A command run on a node; execute() runs it and leaves its outcome in the command result.
 */
public abstract class Command
{
    protected String m_node;
    protected CommandResult commandResult;

    /**
     * Runs the command; returns whether it succeeded.
     */
    public abstract boolean execute();

    public CommandResult getCommandResult()
    {
        return commandResult;
    }
}
