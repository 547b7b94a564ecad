package oracle.ops.mgmt.command;

public abstract class Command
{
    protected String m_node;
    protected CommandResult commandResult;

    public boolean execute()
    {
        throw new UnsupportedOperationException();
    }
}
