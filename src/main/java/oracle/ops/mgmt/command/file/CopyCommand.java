package oracle.ops.mgmt.command.file;

public class CopyCommand
{
    public CopyCommand(String srcDir, String dstDir, String filePattern, boolean flag)
    {
        throw new UnsupportedOperationException();
    }

    public boolean execute()
    {
        throw new UnsupportedOperationException();
    }
}
